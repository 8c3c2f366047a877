/*
 * Branches on book.contentType. Type 2 gets a cover sized from the screen width, type 3 gets a
 * card with long-press, refresh and swipe callbacks, and type 4 and all other types get a list
 * item. Only the default branch uses onSwipe and openBookArchive.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.book.actions.BookActionHandler
import app.home.ui.BookActionDispatcher
import app.home.ui.BookClickRouter
import app.home.ui.BookRowAction
import app.home.ui.BookSelectHandler2
import booklist.BookListItem
import cards.BookCard
import cn.belvolix.data.Book
import common.SelectHandlerAdapter
import io.legado.app.utils.SystemUtils
import widgets.BookCoverRatio

/** Grid cell of the tag screen; the layout depends on the book's content type. */
@Composable
fun BookItemContent(
    book: Book,
    onOpenBook: (Any?) -> Any,
    openWeb: (String) -> Unit,
    onBookAction: BookSelectHandler2,
    onRefresh: BookSelectHandler2,
    onSwipe: BookActionHandler,
    openBookArchive: (String) -> Unit
) {
    when (book.contentType) {
        2 -> {
            // The cover takes 148/360 of the screen width in pixels, so a 1080 px screen gives
            // 1080 × 148 / 360 = 444 px.
            val coverWidth = SystemUtils.screenWidthPx * 148 / 360f
            // The dispatcher is remembered on onOpenBook and openWeb. openWeb is cast unchecked to
            // (Any?) -> Any?.
            BookCoverRatio(
                book = book,
                coverWidth = coverWidth,
                onTextClick = AuthorNameFunction.STRING_CHECK,
                onClick = remember(onOpenBook, openWeb) { BookActionDispatcher(onOpenBook, openWeb as (Any?) -> Any?, 3) }
            )
        }
        // A new BookClickRouter is built on every recomposition. The long-press and refresh
        // adapters are remembered per handler.
        3 -> BookCard(
            book = book,
            onClick = BookClickRouter(onOpenBook, book, openWeb, 1),
            onLongClick = remember(onBookAction) { SelectHandlerAdapter(onBookAction, 28) },
            onRefresh = remember(onRefresh) { SelectHandlerAdapter(onRefresh, 29) },
            onSwipeAction = onOpenBook
        )
        4 -> {
            BookListItem(book = book, onClick = BookClickRouter(onOpenBook, book, openWeb, 2))
        }
        else -> {
            // Covers every content type other than 2, 3 and 4.
            BookListItem(book = book, onClick = BookRowAction(book, onOpenBook, onSwipe, openBookArchive, openWeb, 2))
        }
    }
}
