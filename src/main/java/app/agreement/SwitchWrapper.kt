/*
 * Stores the arguments of ComposeHelperSwitch.switch and replays that call on invoke, ignoring the
 * Int passed in.
 */
package app.agreement

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.controls.ComposeHelperSwitch

internal class SwitchWrapper(
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checkedColor: Long,
    private val uncheckedColor: Long,
    private val disabledColor: Long,
    private val thumbColor: Long,
    private val changed: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the stored changed value before updateChangedFlags, and the four color
        // Longs go in the order switch takes them.
        ComposeHelperSwitch.switch(enabled, onCheckedChange, checkedColor, uncheckedColor, disabledColor, thumbColor, composer, updateChangedFlags(this.changed or 1), changedFlags)
    }
}
