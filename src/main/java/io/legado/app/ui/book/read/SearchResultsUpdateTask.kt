/*
 * Chooses between the result list and the empty hint by resultCount. With results, it refreshes
 * the search adapter and scrolls to the current result. Without results, it shows a no-results
 * message.
 */
package io.legado.app.ui.book.read

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

class SearchResultsUpdateTask(val resultCount: Int, private val resultList: RecyclerView, private val emptyHint: View, private val activity: ReadBookActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // resultCount also bounds the scroll index. For example, with 5 results and
        // currentSearchIndex 7, the list scrolls to 0.
        if (resultCount > 0) {
            resultList.visibility = View.VISIBLE
            emptyHint.visibility = View.GONE
            // If searchAdapter is null, both refresh calls are skipped.
            activity.searchAdapter?.notifyDataSetChanged()
            activity.searchAdapter?.updateSelection()
            // Scroll to the current result, or to the top if it is out of range
            val scrollPos = activity.viewModel.currentSearchIndex
                .takeIf { it in 0 until resultCount } ?: 0
            resultList.scrollToPosition(scrollPos)
        } else {
            resultList.visibility = View.GONE
            emptyHint.visibility = View.VISIBLE
            (emptyHint as? TextView)?.text = "没有搜到相关内容"
        }
    }
}
