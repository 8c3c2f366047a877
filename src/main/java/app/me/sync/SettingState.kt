/*
 * Immutable value with three status flags and a nullable cache size label.
 */
package app.me.sync

data class SettingState(
    val loading: Boolean,
    val logoutSuccess: Boolean,
    val clearSuccess: Boolean,
    val cacheSize: String?
)
