/*
 * Immutable UI state with one loading flag; it has no default, so every constructor call must pass
 * it.
 */
package app.me.sync

data class DoorUiState(
    val loading: Boolean
)
