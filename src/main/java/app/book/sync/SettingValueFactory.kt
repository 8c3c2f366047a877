/*
 * Each call creates a new holder for the stored int: kind 0 gives an int state, kind 1 a generic
 * state, and any other kind a ScrollState.
 */
package app.book.sync

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class SettingValueFactory(
    private val value: Int,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableIntStateOf(value)
            1 -> mutableStateOf(value)
            else -> ScrollState(value)
        }
    }
}
