/*
 * Loads bookmarks for the previous, current and next pages on the IO dispatcher, then, back on the
 * caller's context, asks the reader for the page index so the panel list can be refreshed, and
 * finally invokes the show callback.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextPage
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowMarkDialogCoroutine(
    showMarkDialog: Function0<Unit>,
    activity: ReadBookActivity,
    book: Book,
    textChapter: TextChapter,
    preIndex: Int,
    prePage: TextPage?,
    currentIndex: Int,
    currentPage: TextPage?,
    nextIndex: Int,
    nextPage: TextPage?,
    allMark: Function3<*, *, *, *>,
    query: Function3<*, *, *, *>
) {
    withContext(Dispatchers.IO) {
        LoadPageBookmarks(
            activity, book, textChapter, preIndex, prePage, currentIndex, currentPage,
            nextIndex, nextPage, allMark, query
        )
    }
    // Both the refresh and the show step wait until the bookmark load has finished.
    ReadBook.getPageIndex(BookmarkPageIndexCallback(activity, currentPage))
    showMarkDialog.invoke()
}
