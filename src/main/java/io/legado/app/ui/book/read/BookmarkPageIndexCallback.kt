/*
 * Receives a page index and, if the activity holds a bookmark panel, refreshes its list with that
 * index and the current page's bookmarks.
 */
package io.legado.app.ui.book.read

import io.legado.app.ui.book.read.page.entities.TextPage
import kotlin.jvm.functions.Function1

class BookmarkPageIndexCallback(
    private val activity: ReadBookActivity,
    private val currentPage: TextPage?
) : Function1<Int, kotlin.Unit> {
    override fun invoke(pageIndex: Int) {
        // A null page gives a null list.
        val bookMarks = currentPage?.bookmarkList
        activity.bookmarkPanel?.let { it.updateMarkList(pageIndex, bookMarks) }
        return kotlin.Unit
    }
}
