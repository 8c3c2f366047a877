/*
 * Asks the bookInterfaceImpl held by InitManager to build a share Mark from the bookmark and book
 * info. It returns null when no implementation is set.
 */
package io.legado.app.ui.book.read

import io.legado.app.InitManager
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.share.Mark

suspend fun markShareCoroutine(mark: Bookmark, bookInfo: BookInfo): Mark? {
    return InitManager.instance.bookInterfaceImpl?.markShare(mark, bookInfo)
}
