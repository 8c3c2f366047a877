package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import cn.belvolix.data.Book

/** The home list's row of new books: [title] over the books on [listState]; a tap hands the book to [onBookClick]. */
@Composable
fun BookList(title: String, books: List<Book>, listState: LazyListState, onBookClick: (Any?) -> Unit) =
    UiHelpers.CategoryGrid(title, books, listState) {
        items(books) { book -> UiHelpers.BookCard(book, 90.dp, onBookClick) }
    }
