/*
 * Holds the arguments of one UiHelpers.CategoryList call and repeats that call with them whenever
 * it is invoked with a composer.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.ui.components.UiHelpers

// Restarts UiHelpers.CategoryList with the arguments of its previous composition.
class SearchResultsBlock(
    private val recommendedBooks: List<*>,
    private val count: Int,
    private val onSuggestionClick: () -> Unit,
    private val onSearchPick: (Any?, Any?, Any?, Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Like SearchAllComposer, it ignores changed, sets the lowest bit of the saved flags for
     * updateChangedFlags, and passes defaultFlags as given.
     */
    override fun invoke(composer: Composer, changed: Int) {
        UiHelpers.CategoryList(
            recommendedBooks,
            count,
            onSuggestionClick,
            onSearchPick,
            onRetry,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
