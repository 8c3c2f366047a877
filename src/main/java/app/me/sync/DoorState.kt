/*
 * Immutable state with one loading flag, which defaults to false.
 */
package app.me.sync

data class DoorState(
    val loading: Boolean = false
)
