/*
 * Polls every 100 ms and shows the search hint once the view model has any search results, or
 * after enough polls without them.
 */
package io.legado.app.ui.book.read

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchResultHintTask(private val activity: ReadBookActivity, private val btnPrevious: View, private val btnNext: View, private val searchResultHint: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var loopCount: Int = 0

        // Poll every 100 ms; show the hint once results exist or after a few tries
        while (loopCount <20) {
                delay(100)

            // At the latest, the hint shows on the seventh poll (loopCount 6, about 700 ms), so
            // the loop ends there.
            if (activity.viewModel.searchResults.size > 0 || loopCount > 5) {
                    activity.showSearchHint(btnPrevious, btnNext, searchResultHint)
                return
            }
            loopCount = loopCount + 1
        }
    }
}
