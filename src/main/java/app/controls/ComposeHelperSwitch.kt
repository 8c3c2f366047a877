/*
 * Adapts the settings switch to a compiled call shape, turning packed Long colours into a
 * material3 Switch colour set.
 */
package app.controls

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The settings switch (material3 Switch) as its restart lambda calls it: the colours are packed Color values. */
object ComposeHelperSwitch {
    /**
     * changed and defaults are ignored, and the lambda is always invoked with 0.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun switch(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, checkedColor: Long, uncheckedColor: Long,
        disabledColor: Long, thumbColor: Long, composer: Composer, changed: Int, defaults: Int,
    ) {
        // thumbColor serves both the checked and unchecked thumb, and disabledColor serves both
        // disabled tracks; toULong keeps the bits, so a packed Color value keeps its bits on the
        // way back.
        val content: @Composable () -> Unit = {
            Switch(
                checked, onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(thumbColor.toULong()),
                    checkedTrackColor = Color(checkedColor.toULong()),
                    uncheckedThumbColor = Color(thumbColor.toULong()),
                    uncheckedTrackColor = Color(uncheckedColor.toULong()),
                    disabledCheckedTrackColor = Color(disabledColor.toULong()),
                    disabledUncheckedTrackColor = Color(disabledColor.toULong()),
                ),
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
