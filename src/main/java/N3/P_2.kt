/*
 * Draws the home feed as a pull-to-refresh LazyColumn with a refresh indicator on top, inside a
 * Box. On e-ink devices it first builds tab labels from the current uiState. It also handles Boox
 * devices, which get a white background, and Boox e-ink devices, which get a page-turn key
 * handler. The key handler scrolls by the remembered currentPage. The tabs, currentTab,
 * currentPage and coroutine scope are all handed to HomeLazyColumnContent, which fills the list.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import cn.belvolix.data.ShowBookCategorySecond
import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController
import app.home2.HomeUiState

/**
 * 首页下拉刷新区域：墨水屏设备上生成分页标签，并在 Box 中放置列表和刷新指示器。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent(
    refreshing: Boolean,
    viewModel: HomeViewModel,
    uiState: State<HomeUiState>,
    scrollState: LazyListState,
    modifier: Modifier,
    onBookClick: (Any?) -> Boolean,
    onCategoryClick: (Any?, Any?) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    onMoveToGroup: (String) -> Unit,
    progressListState: LazyListState,
    quoteListState: LazyListState,
    onSearchClick: () -> Unit,
    onBannerClick: (String?, Int?, Int?) -> Unit,
    navigator: NavHostController,
    onOpenBookDetail: (Any?) -> Any?,
    onDeleteClick: (Any?) -> Any?,
) {
    // A pull gesture calls viewModel.refresh(), while the caller's refreshing flag decides whether
    // the indicator stays visible.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { viewModel.refresh() })
    val coroutineScope = rememberCoroutineScope()
    // tabs is not remembered, so it is rebuilt from uiState on every recomposition and stays empty
    // on devices that are not e-ink.
    val tabs = ArrayList<String>()
    val currentTab = remember { mutableIntStateOf(0) }
    // currentPage starts at 1 and survives recomposition, and both page-turn callbacks read it.
    val currentPage = remember { mutableIntStateOf(1) }
    // 墨水屏设备按首页各区块生成分页标签
    if (DeviceUtils.isEinkDevice()) {
        // Tab order follows the page: banner first, then categories in list order, then the quote
        // section.
        if (uiState.value.homeData?.bannerList != null) tabs.add("首页推荐")
        uiState.value.homeData?.showBookCategorySecondList?.forEach { category ->
            when (category.cardSize) {
                3 -> if (category.bookList != null) tabs.add(category.secondCategoryName ?: "读库新书")
                // cardSize 6 is added only when uiState.progressList is non-null, not
                // category.bookList, and its fallback label is empty.
                6 -> if (uiState.value.progressList != null) tabs.add(category.secondCategoryName ?: "")
                10 -> if (category.bookList != null) tabs.add(category.secondCategoryName ?: "编辑推荐")
                else -> if (category.bookList != null) tabs.add(category.secondCategoryName ?: "每周精选")
            }
        }
        if (uiState.value.quoteInfo != null) tabs.add("随便看看")
    }

    // The 40 dp top padding applies to the whole Box, so it shifts both the list and the
    // indicator.
    var boxModifier = Modifier.fillMaxSize().padding(0.dp, 40.dp, 0.dp, 0.dp)
    if (DeviceUtils.isBooxDevice()) {
        boxModifier = boxModifier.background(Color.White, RectangleShape)
    }
    // Boox 墨水屏通过按键翻页
    if (DeviceUtils.isBooxDevice() && DeviceUtils.isEinkDevice()) {
        // scrollToItem suspends, so each callback launches it in the composition scope. With
        // currentPage 1, the first callback scrolls to item 0 (clamped at 0) and the second to
        // item 2.
        boxModifier = boxModifier.pageTurnKeyHandler(
            {
                coroutineScope.launch {
                    scrollState.scrollToItem((currentPage.intValue - 1).coerceAtLeast(0))
                }
            },
            {
                coroutineScope.launch {
                    scrollState.scrollToItem(currentPage.intValue + 1)
                }
            },
        )
    }

    Box(modifier = boxModifier) {
        // Touch scrolling is off on every Boox device, and only the Boox e-ink case adds the key
        // handler that scrolls instead.
        LazyColumn(
            modifier = modifier.pullRefresh(pullRefreshState),
            state = scrollState,
            userScrollEnabled = !DeviceUtils.isBooxDevice(),
        ) {
            // HomeLazyColumnContent returns a function that is applied to this LazyListScope to
            // emit the list items.
            HomeLazyColumnContent(
                scrollState,
                currentTab,
                tabs,
                coroutineScope,
                currentPage,
                uiState,
                onBookClick,
                onCategoryClick,
                onFavoriteToggle,
                onMoveToGroup,
                progressListState,
                quoteListState,
                onSearchClick,
                onBannerClick,
                navigator,
                onOpenBookDetail,
                onDeleteClick,
                viewModel,
            )(this)
        }
        // It is declared after the list, so it draws over it, centered at the top.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color(0xFFFFFFFF),
            contentColor = Color(0xFFC30D23),
            scale = true,
        )
    }
}
