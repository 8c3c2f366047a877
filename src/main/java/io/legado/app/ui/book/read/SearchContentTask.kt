/*
 * Loads the chapter text behind one search result off the main thread and fills its list row with
 * a snippet. It reads the chapter list, checks the stored chapter index, and loads and flattens
 * the content. It then builds either a query-based highlight range or a plain window around the
 * stored position. Each outcome, including any exception, switches to the main dispatcher before
 * touching the row.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.help.book.BookHelp
import io.legado.app.utils.PreciseSearchHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchContentTask(
    private val book: Book,
    private val result: SearchResultItem,
    private val activity: ReadBookActivity,
    private val query: String,
    private val holder: SearchResultAdapter.ViewHolder,
    private val position: Int,
) {

    suspend operator fun invoke() {
        try {
            val chapterList = appDb.bookChapterDao.getChapterList(book.bookUrl)
            // An index at or past the list size, for example 10 with 10 chapters, takes the
            // out-of-range path.
            if (result.chapterIndex >= chapterList.size) {
                withContext(Dispatchers.Main) {
                    SearchOutOfRangeCoroutine(holder, position, query).invoke()
                }
                return
            }
            val chapter = chapterList[result.chapterIndex]
            val content = BookHelp.getContent(book, chapter)
            if (content.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    showSearchPlaceholder(holder, position, query)
                }
                return
            }
            val combined = PreciseSearchHelper.buildChapterContentText(content)
            // Stored positions past the end of the text are clamped, so 500 on 300 characters
            // becomes 300.
            val contentPos = result.position.coerceIn(0, combined.length)
            val (highlightText, highlightStart) = if (query.isNotEmpty()) {
                activity.findQueryRange(combined, contentPos, query, query.length)
            } else {
                // Without a query, show up to 50 characters on each side of the stored position
                val start = (contentPos - 50).takeIf { it >= 0 } ?: 0
                val end = (contentPos + 50).coerceAtMost(combined.length)
                // A highlight start of -1 marks a snippet with no query range. For example,
                // position 30 in 60 characters gives the slice 0 to 60.
                Pair(combined.substring(start, end).trim(), -1)
            }
            withContext(Dispatchers.Main) {
                highlightSearch(
                    holder, position, highlightText, highlightStart,
                    query, activity, combined, contentPos
                )
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SearchErrorCoroutine(holder, position, query).invoke()
            }
        }
    }

}
