/*
 * Posts true to the mark view model's loading flag, then deletes the bookmark's notes on the IO
 * dispatcher and returns the result.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MarkViewModelDeleteTask(
    viewModel: MarkViewModel,
    bookMark: Bookmark,
    isReadActivityRefresh: Boolean
): Boolean {
    viewModel.loading.postValue(true)
    return withContext(Dispatchers.IO) {
        DeleteBookMarkNotesTask(bookMark, isReadActivityRefresh)
    }
}
