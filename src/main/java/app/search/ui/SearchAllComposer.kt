/*
 * Holds every argument of one UiHelpers.SearchResultsContent call; invoking it repeats that call
 * with the same values and the composer it is given.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.ui.components.UiHelpers
import cn.belvolix.data.ReadingHistory
import cn.belvolix.data.SearchAllResponse

// Restarts UiHelpers.SearchResultsContent with the arguments of its previous composition.
class SearchAllComposer(
    private val response: SearchAllResponse,
    private val query: String,
    private val onFirstSelect: (Int) -> Unit,
    private val onBookClick: (ReadingHistory?, String) -> Unit,
    private val onSuggestion: (String) -> Unit,
    private val onSearchAgain: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onHistoryPick: (Any?, Any?, Any?, Any?) -> Unit,
    private val onAuthorClick: ((String?, String?, String?) -> Unit)?,
    private val onLoadMore: (Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changed argument is not used: the saved changedFlags, with the lowest bit set, pass
     * through updateChangedFlags, while defaultFlags go through untouched. The callbacks are
     * passed as stored, not wrapped, so the callee receives the same instances each time.
     */
    override fun invoke(composer: Composer, changed: Int) {
        UiHelpers.SearchResultsContent(
            response,
            query,
            onFirstSelect,
            onBookClick,
            onSuggestion,
            onSearchAgain,
            onRetry,
            onHistoryPick,
            onAuthorClick,
            onLoadMore,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
