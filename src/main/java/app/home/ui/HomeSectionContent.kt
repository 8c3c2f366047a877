package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomeSectionContent(
    mode: Int,
    listState: LazyListState,
    pageState: MutableIntState,
    categories: List<String>,
    scope: CoroutineScope,
    visibleState: MutableIntState
) {
    // 1 while a tapped tab's scroll runs (ScrollToIndexEffect), so the scroll collector leaves the
    // selected tab in pageState alone until it ends.
    val selectedIndex = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier.background(Color.White, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Taps go through PageChangeListener, which gets the same flag, list, tab state and mode
        // as the collector below.
        PageList(
            categories,
            pageState.intValue,
            PageChangeListener(scope, pageState, visibleState, listState, selectedIndex, mode)
        )
    }

    // Keyed on listState only. A change of mode alone does not restart the effect, so the
    // collector picked at launch keeps running.
    LaunchedEffect(listState) {
        if (mode == 0) {
            PagerCollectEffect(listState, selectedIndex, pageState)(this)
        } else {
            CollectLambda(listState, pageState, selectedIndex)(this)
        }
    }
}
