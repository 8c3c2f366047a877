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
import app.ui.components.TabRow
import cn.belvolix.data.ShowBookCategorySecond
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomeSectionContent(
    mode: Int,
    listState: LazyListState,
    pageState: MutableIntState,
    categories: List<ShowBookCategorySecond>,
    scope: CoroutineScope,
    visibleState: MutableIntState
) {
    // Tab selection starts at 0 and lives only in this composition. The tab row and the scroll
    // collector both read and write it.
    val selectedIndex = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier.background(Color.White, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Taps go through PageChangeListener, which gets the same selectedIndex, list, page state
        // and mode as the collector below.
        TabRow(
            categories = categories,
            selectedTabIndex = selectedIndex.intValue,
            onTabSelected = PageChangeListener(
                listState = listState,
                pageState = pageState,
                scope = scope,
                selectedIndex = selectedIndex,
                visibleState = visibleState,
                mode = mode
            )
        )
    }

    // Keyed on listState only. A change of mode alone does not restart the effect, so the
    // collector picked at launch keeps running.
    LaunchedEffect(listState) {
        if (mode == 0) {
            PagerCollectEffect(
                listState = listState,
                pageState = pageState,
                selectedIndex = selectedIndex
            ).collect()
        } else {
            CollectLambda(
                listState = listState,
                pageState = pageState,
                selectedIndex = selectedIndex
            ).collect()
        }
    }
}
