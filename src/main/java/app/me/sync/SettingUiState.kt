/*
 * Has the same fields as SettingState: three flags and a nullable cache size label.
 */
package app.me.sync

data class SettingUiState(
    val loading: Boolean,
    val logoutSuccess: Boolean,
    val clearSuccess: Boolean,
    val cacheSize: String?
)
