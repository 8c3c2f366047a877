/*
 * Shows the shared bookmark dialog for a page index with the current page's bookmarks, then keeps
 * the returned panel on the activity, where the page-index callback later refreshes it.
 */
package io.legado.app.ui.book.read

import io.legado.app.ui.book.bookmark.BookMarkDialog
import io.legado.app.ui.book.read.page.entities.TextPage
import kotlin.jvm.functions.Function1

class ShowBookmarkDialogCallback(
    private val activity: ReadBookActivity,
    private val currentPage: TextPage?
) : Function1<Int, kotlin.Unit> {
    override fun invoke(pageIndex: Int) {
        BookMarkDialog.instance
            .showBookMarkDialog(activity, pageIndex, currentPage?.bookmarkList, ActivityBottomSheetListener(activity))
            .also { activity.bookmarkPanel = it }
    }
}
