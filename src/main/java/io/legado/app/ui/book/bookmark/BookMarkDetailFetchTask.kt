/*
 * Posts true to the detail view model's loading flag, then runs the like toggle task for a
 * bookmark on the IO dispatcher.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookMarkDetailFetchTask(
    viewModel: BookMarkDetailViewModel,
    bookMark: Bookmark,
    type: String
): Bookmark {
    viewModel.isLoading.postValue(true)
    return withContext(Dispatchers.IO) {
        // The task is invoked with the IO coroutine scope, and a null result falls back to the
        // bookmark passed in.
        BookmarkLikeToggleTask(bookMark, type)(this) ?: bookMark
    }
}
