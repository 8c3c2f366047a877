/*
 * Each call writes 1 into the shared int state for mode 0, and 2 for any other mode.
 */
package app.book.sync

import androidx.compose.runtime.MutableIntState

class SettingModeToggleAction(
    private val target: MutableIntState,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> target.intValue = 1
            else -> target.intValue = 2
        }
    }
}
