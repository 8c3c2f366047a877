/*
 * Renders one lazy-list item by passing books[index], with the padding and callback, to
 * UiHelpers.BookCard; an index outside the list throws.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.components.UiHelpers
import cn.belvolix.data.Book

@Composable
fun LazyItemScope.BookItemContent(books: List<Book>, padding: Dp, onSelect: (Book) -> Unit, index: Int) = UiHelpers.BookCard(books[index], padding, onSelect)
