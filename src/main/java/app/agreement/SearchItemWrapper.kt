/*
 * Holds the arguments for ComposeHelperLabel.searchItem and replays that call when invoked as a
 * (Composer, Int) -> Unit. The Int given to invoke is ignored in favor of the stored flags.
 */
package app.agreement

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.search.ComposeHelperLabel

internal class SearchItemWrapper(
    private val styleFlags: Int,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val hint: String,
    private val label: String,
    private val onClick: () -> Unit,
    private val onValueChange: (Int) -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed value gets bit 0 set before updateChangedFlags, so 0 becomes 1.
        // changedFlags goes through as stored.
        ComposeHelperLabel.searchItem(
            styleFlags,
            title,
            subtitle,
            enabled,
            hint,
            label,
            onClick,
            onValueChange,
            composer,
            updateChangedFlags(this.changed or 1),
            changedFlags,
        )
    }
}
