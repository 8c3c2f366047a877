package com.bumptech.glide

// The app's paging list and grid (not Glide) as the search tabs call them: positional, top-level h and i.
// The list goes through c_2.h; the grid is a three-column LazyVerticalGrid with pull to refresh.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The paging list: [items] (null until loaded) with pull to refresh; the end of the list asks [onLoadMore]
 * while [loadMore] holds. [empty], [error] and [loading] are shown for no items, a failed and a running first load.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun <T> h(
    isEnd: Boolean, loadMore: Boolean, empty: @Composable () -> Unit, error: @Composable () -> Unit,
    loading: @Composable () -> Unit, header: (@Composable () -> Unit)?, items: List<*>?, loadingMore: Boolean,
    reverse: Boolean, refreshing: Boolean, onRefresh: () -> Unit, hasMore: Boolean, onLoadMore: () -> Unit,
    modifier: Modifier?, state: LazyListState, userScroll: Boolean, contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, key: ((T) -> Any)?,
    loadingContent: (@Composable () -> Unit)?, itemContent: @Composable (T) -> Unit,
) = c_2.h(items == null && !refreshing, loading, empty, error, header, items as List<T>?, false, refreshing,
    onRefresh, loadingMore, isEnd || !loadMore, onLoadMore, state, contentPadding, verticalArrangement ?: Arrangement.Top, itemContent)

/** The paging grid: three columns [spacing] dp apart, otherwise as [h]. */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun i(
    isEnd: Boolean, loadMore: Boolean, empty: @Composable () -> Unit, error: @Composable () -> Unit,
    loading: @Composable () -> Unit, header: (@Composable () -> Unit)?, items: List<*>?, loadingMore: Boolean,
    refreshing: Boolean, onRefresh: () -> Unit, hasMore: Boolean, onLoadMore: () -> Unit, modifier: Modifier?,
    state: LazyGridState, reverse: Boolean, contentPadding: PaddingValues, spacing: Int,
    horizontalArrangement: Arrangement.Horizontal, key: ((Any?) -> Any)?, loadingContent: (@Composable () -> Unit)?,
    itemContent: @Composable (Any?) -> Unit,
) {
    val list = (items ?: return if (!refreshing) loading() else error())
    val last = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    LaunchedEffect(last, list.size) {
        if (last != null && last >= list.size - 1 && loadMore && !isEnd && !loadingMore) onLoadMore()
    }
    PullToRefreshBox(refreshing, onRefresh, modifier ?: Modifier) {
        LazyVerticalGrid(GridCells.Fixed(3), Modifier, state, contentPadding, false, Arrangement.spacedBy(spacing.dp),
            horizontalArrangement) {
            if (list.isEmpty()) item(span = { GridItemSpan(maxLineSpan) }) { empty() }
            itemsIndexed(list) { _, item -> itemContent(item) }
        }
    }
}

/**
 * [content] as a grid cell in its compiled shape. A composable lambda is called through ComposableLambda: a Kotlin
 * cast to a five-argument function type fails on it (it also implements the shorter arities).
 */
fun gridSlot(content: @Composable LazyStaggeredGridItemScope.(Int, Any) -> Unit): GridItemSlot =
    { scope, index, item, composer, changed -> (content as ComposableLambda).invoke(scope, index, item, composer, changed) }
