/*
 * Collects the bookIdStr of each progress item, in list order, and passes the ids, the original
 * list, the view model and the context to BatchDeleteProgressCoroutine.
 */
package app.home2

import android.content.Context
import cn.belvolix.viewmodel.home.ProgressListViewModel
import io.legado.app.data.entities.BookProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BookProgressIdsCollector(
    private val progressList: List<BookProgress>,
    private val viewModel: ProgressListViewModel,
    private val context: Context
) {
    suspend fun collect(scope: CoroutineScope) {
        val size = progressList.size
        val bookIds = ArrayList<String>(size)
        progressList.forEach { item -> bookIds.add(item.bookIdStr) }
        // Calling async and then await at once runs the work in the given scope, but collect still
        // suspends until run() has finished.
        scope.async {
            BatchDeleteProgressCoroutine(viewModel, bookIds, progressList, context).run()
        }.await()
    }
}
