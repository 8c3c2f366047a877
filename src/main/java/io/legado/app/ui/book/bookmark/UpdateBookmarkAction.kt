/*
 * Runs the bookmark database update and the config broadcast on the IO dispatcher, suspending the
 * caller until both finish.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateBookmarkAction(bookMark: Bookmark) {
    withContext(Dispatchers.IO) {
        UpdateBookmarkTask(bookMark)
    }
}
