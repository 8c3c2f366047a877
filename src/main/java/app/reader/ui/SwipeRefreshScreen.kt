/*
 * Shows a list in a lazy column with an optional header, a fixed footer, optional pull-to-refresh
 * and optional load-more at the end. A null list and null entries are dropped first, so itemUI
 * only gets non-null items and an empty result still shows the header and footer.
 */
package app.reader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A list of items between an optional header and a footer. With onRefresh a pull from the top
 * runs it; with onLoadMore, reaching the last item runs it once per list length.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshScreen(
    list: List<Any?>?,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    headerUI: (@Composable () -> Unit)?,
    footerUI: @Composable () -> Unit,
    onRefresh: (() -> Unit)?,
    onLoadMore: (() -> Unit)?,
    itemUI: @Composable (Any) -> Unit
) {
    val items = list.orEmpty().filterNotNull()
    val listState = rememberLazyListState()
    // The header and footer count as items, so this turns true once the footer is the last visible
    // row. With nothing laid out, a null index never equals the count minus one.
    val atEnd by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
    if (onLoadMore != null && items.isNotEmpty() && atEnd) {
        // Keyed on items.size, so a load that adds items lets the next arrival at the end fire it
        // again.
        LaunchedEffect(items.size) { onLoadMore() }
    }
    val refreshState = rememberPullRefreshState(false, { onRefresh?.invoke() })
    // Without onRefresh no pull gesture is attached.
    Box(if (onRefresh != null) Modifier.fillMaxSize().pullRefresh(refreshState) else Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding, verticalArrangement = verticalArrangement) {
            if (headerUI != null) item { headerUI() }
            itemsIndexed(items) { _, item -> itemUI(item) }
            item { footerUI() }
        }
    }
}
