/*
 * Flips the bookmark's like state through AppWebDav.like: it sends 1 when likeStatus is 0, and 0
 * for any other value. It returns whatever that call returns, which may be null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

internal class BookmarkLikeToggleTask(
    private val bookMark: Bookmark,
    private val type: String
) : suspend (CoroutineScope) -> Bookmark? {
    override suspend fun invoke(scope: CoroutineScope): Bookmark? {
        // 切换点赞状态
        return AppWebDav.like(
            bookMark,
            if (bookMark.likeStatus == 0) 1 else 0,
            bookMark.noteId,
            type
        )
    }
}
