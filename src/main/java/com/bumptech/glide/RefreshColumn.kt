package com.bumptech.glide

// The app's pull-to-refresh column (Compose foundation's verticalScroll inside material3's
// PullToRefreshBox), as d_2.i draws it.

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [content] in a column that [state] scrolls; pulling it down runs [onRefresh], and the indicator
 * shows while [isRefreshing]. With [enabled] false (Boox e-ink screens, where the page-turn
 * modifier takes the drags) it neither scrolls by drag nor pulls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RefreshColumn(
    isRefreshing: Boolean,
    state: ScrollState,
    enabled: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val column = @Composable { Column(Modifier.fillMaxSize().verticalScroll(state, enabled), content = content) }
    if (enabled) PullToRefreshBox(isRefreshing, onRefresh, modifier) { column() } else Box(modifier) { column() }
}
