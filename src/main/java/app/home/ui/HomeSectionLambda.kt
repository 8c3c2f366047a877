/*
 * Picks the composable by kind: 0 draws LoadingIndicator, 1 draws HistorySection, and every other
 * value draws SuggestionItem.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.search.HistorySection
import app.search.SuggestionItem
import app.ui.common.LoadingIndicator

// Recomposition entry for three composables sharing the same (title, action) arguments.
class HomeSectionLambda(
    private val title: String,
    private val flags: Int,
    private val kind: Int,
    private val onAction: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // Each branch ignores the incoming changed value. It passes on the stored flags
                // with the lowest bit forced on, run through updateChangedFlags.
                val flag = updateChangedFlags(this.flags or 1)
                LoadingIndicator(this.title, this.onAction, composer, flag)
            }

            1 -> {
                val i = updateChangedFlags(this.flags or 1)
                HistorySection(this.title, this.onAction, composer, i)
            }

            else -> {
                val i2 = updateChangedFlags(this.flags or 1)
                SuggestionItem(this.title, this.onAction, composer, i2)
            }
        }
    }
}
