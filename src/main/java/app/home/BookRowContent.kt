/*
 * Adds one lazy item per book and renders each through BookItemContent by its index; an empty list
 * adds nothing.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import cn.belvolix.data.Book

fun LazyListScope.BookRowContent(books: List<Book>, padding: Dp, onSelect: (Book) -> Unit) { items(books.size) { index -> BookItemContent(books, padding, onSelect, index) } }
