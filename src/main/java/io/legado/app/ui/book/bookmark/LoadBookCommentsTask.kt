/*
 * Marks the model as loading, then returns the comment bookmarks stored locally for bookId. If the
 * local result is null or empty, it downloads them with AppWebDav.downloadBookComment instead.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

internal class LoadBookCommentsTask(
    private val model: MarkViewModel,
    private val bookId: String
) : suspend (CoroutineScope) -> List<Bookmark> {
    override suspend fun invoke(scope: CoroutineScope): List<Bookmark> {
        // This task only sets loading to true; nothing here sets it back.
        model.loading.postValue(true)
        val bookmarks = appDb.bookmarkDao.getByBookComment(bookId)
        // 本地没有时从 WebDav 下载
        if (bookmarks.isNullOrEmpty()) {
            return AppWebDav.downloadBookComment(bookId)
        }
        return bookmarks
    }
}
