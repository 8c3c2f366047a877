/*
 * Gives the message list a pull-to-refresh paging list and a clickable card. PagingList watches
 * the LazyListState for the last row coming into view and then asks for the next page. The refresh
 * box chooses between loading, error, empty and the rows, based on the nullable list and the
 * refresh flag.
 */
package app.messages.ui

// The message list's paging list (Compose foundation LazyColumn, material3 PullToRefreshBox) and its card.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.belvolix.data.Book

/**
 * [books] with pull to refresh ([onRefresh]); reaching the last row asks [onLoadMore] while [isLoadMore] holds.
 * A null list shows [errorContent], an empty one [emptyContent].
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> PagingList(
    isRefreshing: Boolean,
    emptyContent: @Composable () -> Unit,
    errorContent: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
    books: List<T>?,
    isEdit: Boolean,
    isLoadMore: Boolean,
    onRefresh: () -> Unit,
    selected: List<Any?>?,
    onLoadMore: () -> Unit,
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    key: (T) -> Any?,
    itemContent: @Composable (Int, T) -> Unit,
) {
    val atEnd = remember(state) {
        // True when the last visible index equals the last item index. With no items the left side
        // is null and total minus one is -1, so the value stays false.
        derivedStateOf { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == state.layoutInfo.totalItemsCount - 1 }
    }
    // The effect is keyed on the list size too. If a page arrives while the last row is still
    // shown, the effect reruns and can ask for the next page.
    LaunchedEffect(atEnd.value, books?.size) {
        if (atEnd.value && isLoadMore && !books.isNullOrEmpty()) onLoadMore()
    }
    PullToRefreshBox(isRefreshing, onRefresh, modifier) {
        when {
            // A null list means there is no data yet: a spinner shows while refreshing, otherwise
            // the error slot.
            books == null -> if (isRefreshing) loadingContent() else errorContent()
            books.isEmpty() -> emptyContent()
            else -> LazyColumn(Modifier, state, contentPadding, verticalArrangement = verticalArrangement) {
                // Falls back to the row's position when key returns null.
                itemsIndexed(books, { i, item -> key(item) ?: i }) { i, item -> itemContent(i, item) }
            }
        }
    }
}

/** A message card: [published_at] draws it, a tap hands the book to [bookClick]. */
@Composable
fun BookListItem(book: Book, bookClick: (Book) -> Unit, published_at: @Composable ColumnScope.(Book) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { bookClick(book) }) { published_at(book) }
}
