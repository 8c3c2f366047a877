/*
 * Captures every argument of AudioPlayerScreenHelpers.searchField so the call can be replayed
 * later as a (Composer, Int) -> Unit, using the stored flags rather than those passed to invoke.
 */
package app.agreement

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.player.AudioPlayerScreenHelpers

internal class SearchFieldWrapper(
    private val modifier: Modifier,
    private val text: String,
    private val textStyle: TextStyle,
    private val onClick: () -> Unit,
    private val color: Long,
    private val placeholder: (Composer, Int) -> Unit,
    private val trailingContent: (Any?, Composer, Int) -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on in the stored changed value before updateChangedFlags, so a stored 6
        // becomes 7. changedFlags is passed through as stored.
        AudioPlayerScreenHelpers.searchField(modifier, text, textStyle, onClick, color, placeholder, trailingContent, composer, updateChangedFlags(this.changed or 1), changedFlags)
    }
}
