/*
 * Asks the bookInterfaceImpl held by InitManager to share the given BookInfo. It returns null when
 * no implementation is set, without making a call.
 */
package io.legado.app.ui.book.read

import io.legado.app.InitManager
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.share.Book
import kotlinx.coroutines.CoroutineScope

class BookSharer(private val bookInfo: BookInfo) : suspend (CoroutineScope) -> Book? {

    override suspend fun invoke(scope: CoroutineScope): Book? {
        val impl = InitManager.instance.bookInterfaceImpl ?: return null
        return impl.bookShare(bookInfo, null)
    }
}
