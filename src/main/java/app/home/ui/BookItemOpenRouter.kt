/*
 * Opens a Book from a home list, resuming at the saved place when there is one. Both mode branches
 * follow the same path and differ only in logging. contentType 1 books go to the reader or to the
 * detail page depending on showDetailPage, while other books go to normalHandler tagged "normal".
 * The reader route and the normal route both stop early on a missing bookIdStr or a true
 * permissionCheck.
 */
package app.home.ui

import cn.belvolix.data.Book

import com.efs.sdk.base.core.util.Log

class BookItemOpenRouter(
    private val permissionCheck: (Int?) -> Boolean,
    private val progressHandler: (String) -> Unit,
    private val readHandler: (String, Int?, Int?) -> Unit,
    private val detailHandler: (String) -> Unit,
    private val normalHandler: (String, String) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {

    private fun invoke1(item: Any?) {
        // Throws if the item is null or is not a Book, whatever the mode.
        val book = item as Book
        when (mode) {
            0 -> {
                if (book.contentType == 1) {
                    if (book.showDetailPage == 0) {
                        if (book.previewType == 0) return
                        val id = book.bookIdStr ?: return
                        if (permissionCheck(book.readPermission)) return
                        val readingHistory = book.readingHistory  //对于上次读到的地方处理
                        // With a readingHistory, the reader resumes there and returns, so
                        // progressHandler runs only when there is none. For example, chapterNumber
                        // 5 and contentLocation 120 give readHandler(id, 5, 120).
                        if (readingHistory != null) {
                            readHandler(id, readingHistory.chapterNumber, readingHistory.contentLocation)
                            return
                        }
                        progressHandler(id)
                    } else {
                        // A null bookIdStr returns from invoke1. The detail page needs no
                        // permission check.
                        detailHandler(book.bookIdStr ?: return)
                    }
                } else {
                    val bookIdStr = book.bookIdStr ?: return
                    if (permissionCheck(book.readPermission)) return
                    //普通跳转
                    normalHandler(bookIdStr, "normal")
                }
            }

            else -> {
                // Same steps as mode 0, plus a log line before the permission check.
                if (book.contentType == 1) {
                    if (book.showDetailPage == 0) {
                        if (book.previewType == 0) return
                        val id = book.bookIdStr ?: return
                        Log.i("------------>", "每周精选bookProgress.readPermission:" + book.readPermission + "，" + book.title)
                        if (permissionCheck(book.readPermission)) return
                        val readingHistory = book.readingHistory  //对于上次读到的地方处理
                        if (readingHistory != null) {
                            readHandler(id, readingHistory.chapterNumber, readingHistory.contentLocation)
                            return
                        }
                        progressHandler(id)
                    } else {
                        detailHandler(book.bookIdStr ?: return)
                    }
                } else {
                    val bookIdStr = book.bookIdStr ?: return
                    if (permissionCheck(book.readPermission)) return
                    //普通跳转
                    normalHandler(bookIdStr, "normal")
                }
            }
        }
    }

    override fun invoke(item: Any?) = invoke1(item)
}
