/*
 * Suspend block that asks the shared InitManager's book interface to build a share Mark from the
 * bookmark and its book info. It returns null when no book interface is set.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.InitManager
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.share.Mark
import kotlinx.coroutines.CoroutineScope

internal class MarkShareSuspendLambda(private val bookMark: Bookmark,
                                      private val info: BookInfo) :
    suspend (CoroutineScope) -> Mark? {
    override suspend fun invoke(scope: CoroutineScope): Mark? {
        return InitManager.getInstance().bookInterfaceImpl?.markShare(bookMark, info)
    }
}
