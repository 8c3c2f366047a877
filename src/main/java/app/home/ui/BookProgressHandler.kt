/*
 * Resumes reading from a saved position. Mode 0 takes a BookProgress and, after a permission
 * check, forwards its id, chapter and location. Other modes take a Book and use its
 * readingHistory.
 */
package app.home.ui

import cn.belvolix.data.Book

import com.efs.sdk.base.core.util.Log

import io.legado.app.data.entities.BookProgress

class BookProgressHandler(
    private val permissionCheck: (Any?) -> Any?,
    private val progressHandler: (String?, Int?, Int?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    private fun invoke1(item: Any?) {
        when (mode) {
            0 -> {
                val bookProgress = item as BookProgress
                Log.i("------------>", "书接上回bookProgress.readPermission:" + bookProgress.readPermission + "，" + bookProgress)
                if (!(permissionCheck(bookProgress.readPermission) as Boolean)) {
                    // bookIdStr may be null here, since progressHandler accepts a null id.
                    val bookId = bookProgress.bookIdStr
                    val chapterNumber = bookProgress.chapterNumber
                    val contentLocation = bookProgress.contentLocation
                    progressHandler(bookId, chapterNumber, contentLocation)
                }
            }
            else -> {
                val book = item as Book
                // If readingHistory or its bookId is null, the lets yield null and the elvis calls
                // permissionCheck with the book's id (bookIdStr, then bookId, then empty),
                // ignoring its result. No permission check runs before resuming.
                book.readingHistory?.let {
                    it.bookId?.let { bookId ->
                        val chapterNumber = it.chapterNumber
                        val contentLocation = it.contentLocation
                        progressHandler(bookId, chapterNumber, contentLocation)
                    }
                } ?: permissionCheck(book.bookIdStr ?: book.bookId ?: "")
            }
        }
    }

    override fun invoke(item: Any?) = invoke1(item)
}
