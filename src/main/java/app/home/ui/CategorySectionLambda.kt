/*
 * Returns the content of one lazy-list item, which renders sections[index] with one of three
 * layouts chosen by its cardSize. A section with a null book list renders nothing. Each branch
 * wraps the section in a CategoryClickLambda for title navigation and remembers book-click
 * adapters keyed on the outer callbacks.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.belvolix.data.Book
import cn.belvolix.data.ShowBookCategorySecond

fun CategorySectionLambda(
    sections: List<ShowBookCategorySecond>,
    onBookClick: (Book) -> Unit,
    onMoreClick: (Book) -> Unit,
    onLiveMoreClick: (Book) -> Unit,
    onCategoryClick: (String, String?, String?, String?) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    val innerBooks = section.bookList
    if (innerBooks != null) {
        // Size 4 uses CategoryTitleItem with an empty fallback title. Size 5 uses BookList with
        // the live "more" callback. Any other value falls through to showAlertDialog.
        if (section.cardSize == 4) {
            val title = section.secondCategoryName ?: ""
            val nav = CategoryClickLambda(section, onCategoryClick)
            // Keyed on onBookClick, so the adapter is rebuilt only when that callback changes, not
            // on every recomposition of the item.
            val onItemClick = remember(onBookClick) { { book: Book -> onBookClick(book) } }
            val onMore = remember(onMoreClick) { { book: Book -> onMoreClick(book) } }
            CategoryTitleItem(title, innerBooks, nav, onItemClick, onMore)
        } else if (section.cardSize == 5) {
            val value = section.secondCategoryName
            val title: String = value ?: "现场"
            val nav2 = CategoryClickLambda(section, onCategoryClick)
            val onItemClick = remember(onBookClick) { { book: Book -> onBookClick(book) } }
            val onMore = remember(onLiveMoreClick) { { book: Book -> onLiveMoreClick(book) } }
            BookList(title, innerBooks, nav2, onItemClick, onMore)
        } else {
            val title: String = section.secondCategoryName ?: "书苑原声"
            val nav3 = CategoryClickLambda(section, onCategoryClick)
            val onItemClick = remember(onBookClick) { { book: Book -> onBookClick(book) } }
            val onMore = remember(onMoreClick) { { book: Book -> onMoreClick(book) } }
            showAlertDialog(title, innerBooks, nav3, onItemClick, onMore)
        }
    }
}
