/*
 * Click handler for a book: without an id it does nothing, content type 1 goes to the
 * reading-history callback, and other types open the book.
 */
package app.search.ui

import cn.belvolix.data.Book
import cn.belvolix.data.ReadingHistory

class BookOpenAction(
    private val book: Book,
    private val onReadingHistory: (ReadingHistory?, String) -> Unit,
    private val onOpenBook: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val bid = book.bookIdStr ?: book.bookId ?: return
        if (book.contentType == 1) {
            // A type 1 book with preview type 0 ignores the click.
            if (book.previewType == 0) return
            onReadingHistory(book.readingHistory, bid)
            return
        }
        onOpenBook(bid)
    }
}
