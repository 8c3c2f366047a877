/*
 * Creates a bookmark from the book id, the current chapter index, the current page's end position
 * and the last chapter index, then jumps to it. If no bookmark is created, it shows a toast
 * instead.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi

suspend fun addBookmark(activity: ReadBookActivity, book: Book, currentPageEndPos: Int) {
    val bookmark = ReadBookActivity.createBookmark(book.bookId, ReadBook.durChapterIndex,
        currentPageEndPos, ReadBook.chapterSize - 1)
    if (bookmark != null) {
        ReadBook.skipToPageFromChapterPos(bookmark, EmptyAction)
    } else {
        activity.toastOnUi("没有更多笔记")
    }
}
