package com.bumptech.glide

// The app's swipe-refresh paging grid (Compose foundation's LazyVerticalGrid in material3's
// PullToRefreshBox), as the tag screen calls it.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widget.ErrorView

/**
 * Two columns of [items] under [header], pulled down to [onRefresh] ([slot1] shows while
 * refreshing). With no items it shows [emptyEntry], or a retry after a failed load. Until
 * [isFinished], the footer [slot2] shows after the last item and asks [onLoadMore] for the next
 * page once per page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SwipeRefreshHeaderUI(
    isRefreshing: Boolean,
    slot1: @Composable () -> Unit,
    slot2: @Composable () -> Unit,
    header: @Composable () -> Unit,
    emptyEntry: @Composable () -> Unit,
    items: List<T>,
    isError: Boolean,
    onRefresh: () -> Unit,
    isFinished: Boolean,
    onLoadMore: () -> Unit,
    state: LazyGridState,
    contentPadding: PaddingValues,
    arrangement: Arrangement.HorizontalOrVertical,
    key: (Int, T) -> Any,
    content: @Composable (Int, T) -> Unit,
) {
    PullToRefreshBox(
        isRefreshing,
        onRefresh,
        indicator = { if (isRefreshing) Box(Modifier.align(Alignment.TopCenter)) { slot1() } },
    ) {
        LazyVerticalGrid(
            GridCells.Fixed(2),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = arrangement,
            horizontalArrangement = arrangement,
        ) {
            item(span = { GridItemSpan(maxLineSpan) }) { header() }
            if (items.isEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) { if (isError) ErrorView(onRetry = onRefresh) else emptyEntry() }
            } else {
                itemsIndexed(items, key = key) { index, item -> content(index, item) }
                if (!isFinished) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        slot2()
                        LaunchedEffect(items.size) { onLoadMore() }
                    }
                }
            }
        }
    }
}
