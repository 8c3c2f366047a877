/*
 * Reacts to a book-and-chapter pair by calling the popup's launchOnLifecycle. It does this only
 * when the view model's bookUrl is non-empty and equal to the book's URL.
 */
package io.legado.app.ui.book.popup

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter

// 目录变化处理器
class TocChangeHandler(private val popupWindow: TocMenuPopupWindow) : (Pair<Book, BookChapter>) -> Unit {
    override fun invoke(bookChapter: Pair<Book, BookChapter>) {
        val book = bookChapter.component1()
        val chapter = bookChapter.component2()
        // When the view model's bookUrl is empty, every event is ignored.
        popupWindow.viewModel.bookUrl.takeIf { it.isNotEmpty() }?.let { bookUrl ->
            if (book.bookUrl == bookUrl) {
                popupWindow.launchOnLifecycle()
            }
        }
    }
}
