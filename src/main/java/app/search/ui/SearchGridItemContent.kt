/*
 * Builds the item slot for a lazy staggered grid and chooses one card type for all items when the
 * slot is built; the item index is ignored.
 */
package app.search.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import cards.BookListItem
import cards.SearchCategoryItem
import cn.belvolix.data.Book
import cn.belvolix.data.SearchCategory

fun SearchGridItemContent(
    itemClick: Function<*>,
    kind: Int,
): @Composable LazyStaggeredGridItemScope.(Int, Any) -> Unit = { _, item ->
    when (kind) {
        // Kinds 0 and 1 render identically, and an item that is not a SearchCategory makes the
        // cast throw.
        0 ->
            SearchCategoryItem(
                item as SearchCategory,
                itemClick as Function4<SearchCategory, String, String, String, Unit>,
            )
        // The function-type casts check only the function's arity, so a click handler with wrong
        // parameter types fails only when the card calls it.
        1 ->
            SearchCategoryItem(
                item as SearchCategory,
                itemClick as Function4<SearchCategory, String, String, String, Unit>,
            )
        else ->
            BookListItem(
                item as Book,
                itemClick as Function3<Book, String, String, Unit>,
            )
    }
}
