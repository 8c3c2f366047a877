/*
 * Saves bookmark data for the previous, current and next pages on the IO dispatcher. Then it asks
 * ReadBook for the page index and refreshes the dialog's list with the current page's bookmarks.
 * The save completes before the index request, because withContext suspends until its block
 * returns.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextPage
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

suspend fun ReadBookActivity.pageIndexCoroutine(book: Book, textChapter: TextChapter, preIndex: Int, prePage: TextPage?, currentIndex: Int, currentPage: TextPage?, nextIndex: Int, nextPage: TextPage?) {
    withContext(IO){
        PageSaveCoroutine(this@pageIndexCoroutine, book, textChapter, preIndex, prePage, currentIndex, currentPage, nextIndex, nextPage)
    }
    // Nothing is refreshed when bookMarkDialog is null. A null currentPage passes a null list.
    ReadBook.getPageIndex { pageIndex ->
        bookMarkDialog?.updateMarkList(pageIndex, currentPage?.bookmarkList)
    }
}
