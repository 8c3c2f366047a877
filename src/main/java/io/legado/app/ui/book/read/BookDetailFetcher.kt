/*
 * Fetches the BookInfo for the stored book id through AppWebDav and returns that call's result as
 * is, null included.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.BookInfo
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

class BookDetailFetcher(private val bookId: String) : suspend (CoroutineScope) -> BookInfo? {

    override suspend fun invoke(scope: CoroutineScope): BookInfo? {
        return AppWebDav.bookDetail(bookId)
    }
}
