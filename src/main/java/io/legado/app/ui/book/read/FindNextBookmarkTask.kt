/*
 * Looks up a bookmark in the current chapter from this page's start position and jumps the reader
 * to it. When none is found, it shows a toast instead.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi

class FindNextBookmarkTask(
    private val activity: ReadBookActivity,
    private val book: Book,
    private val currentPageStartPos: Int
) {

    fun invoke() {
        val bookmark = activity.findBookmark(
            book.bookId,
            ReadBook.durChapterIndex,
            currentPageStartPos
        )
        if (bookmark != null) {
            ReadBook.skipToPageFromChapterPos(bookmark, NoOpAction)
        } else {
            activity.toastOnUi("没有更多笔记")
        }
    }

}
