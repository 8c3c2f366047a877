/*
 * Fills the home LazyColumn in a fixed order: a header item or, on e-ink, a sticky tab row; the
 * banner; one row per second-level category; then the quote block. Category rows are added only
 * when homeData and its showBookCategorySecondList are both non-null; otherwise the banner is
 * followed directly by the quote block. Every item shares the same homeState and callbacks, handed
 * down through the row classes.
 */
package app.home.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.home2.HomeUiState
import app.ui.list.ContentTypeProvider
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import cn.belvolix.data.ShowBookCategorySecond
import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Gets every state and callback from the caller and only forwards them to the items it adds.
 */
internal class HomeLazyColumnContent(
    private val scrollState: LazyListState,
    private val pageState: MutableIntState,
    private val categories: List<String>,
    private val scope: CoroutineScope,
    private val pagerState: MutableIntState,
    private val homeState: State<HomeUiState>,
    private val onBookClick: (Any?) -> Boolean,
    private val onRetry: (Any?, Any?) -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val onMoreClick: (String) -> Unit,
    private val listState: LazyListState,
    private val pagerScrollState: LazyListState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: (String?, Int?, Int?) -> Unit,
    private val resources: Any,
    private val onSeeAll: (Any?) -> Any?,
    private val onSeeMore: (Any?) -> Any?,
    private val viewModel: HomeViewModel
) : Function1<LazyListScope, Unit> {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // E-ink devices show the tab row as a sticky header instead of the regular header item.
        if (!DeviceUtils.isEinkDevice()) {
            lazyListScope.item {
                HomeHeader()
            }
        }
        // Mode 0 makes HomeSectionContent follow list scrolling with PagerCollectEffect rather
        // than CollectLambda.
        if (DeviceUtils.isEinkDevice()) {
            lazyListScope.stickyHeader {
                HomeSectionContent(0, scrollState, pageState, categories, scope, pagerState)
            }
        }
        lazyListScope.item {
            HomeBannerSection(homeState, onBookClick, onRetry, onCategoryClick, onMoreClick)(this, currentComposer, 0)
        }
        val data = homeState.value.homeData
        // An empty category list still passes and simply adds no rows.
        val validData = data != null && data.showBookCategorySecondList != null
        if (validData) {
            val secondList = homeState.value.homeData?.showBookCategorySecondList!!
            // The list states cross over: listState becomes each row's scrollState, and
            // pagerScrollState becomes its listState.
            val itemContent = HomeCategoryItem(
                secondList,
                listState,
                onBookClick,
                onCategoryClick,
                onMoreClick,
                onRetry,
                homeState,
                pagerScrollState,
                onRefresh,
                onLoadMore,
                resources,
                onSeeAll,
                onSeeMore
            )
            // With key null, rows are keyed by position, so a reordered list reuses state by
            // index.
            lazyListScope.items(
                count = secondList.size,
                key = null,
                contentType = ContentTypeProvider(3, secondList)
            ) { index ->
                itemContent(index)
            }
        }
        // Added whatever homeData holds, so the quote block is always the last item.
        lazyListScope.item {
            QuoteItemBlock(homeState, onBookClick, onCategoryClick, onMoreClick, onRetry, viewModel)(this, currentComposer, 0)
        }
    }
}
