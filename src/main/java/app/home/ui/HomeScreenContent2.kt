/*
 * Builds and returns a composable lambda that ignores its three Boolean arguments. It lays out a
 * full-size white Column with a 40 dp top spacer and the category tabs, then a Box holding either
 * a staggered-grid branch or a list branch. Both branches read items and paging flags from uiState
 * and share one tabsContent lambda, one expandedState and the same ReadViewModelAction objects.
 * The grid branch is taken only when categoryData exists with selectedTabIndex 0 and
 * firstSelectedTabIndex 1; every other case, null included, takes the list branch.
 */
package app.home.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import category.CategoryTabsContent
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.CategoryData
import cn.belvolix.viewmodel.home.ReadViewModel
import com.bumptech.glide.c_2
import content.CategoryListContent
import insets.statusBarPadding
import loading.LoadingIndicator
import search.ContentSlotLambda
import shared.ComposableContentLambda
import shared.SaveableStateFactory
import uistate.ReadUiState

/**
 * Content of the read page: the category tabs, then either a grid or a list of the
 * current items, with a loading indicator on top while the state reports loading.
 */
fun HomeScreenContent(
    modifier: Modifier,
    onPreviousPage: () -> Unit,
    changed: Int,
    onNextPage: () -> Unit,
    viewModel: ReadViewModel,
    tabListState: LazyListState,
    contentListState: LazyListState,
    uiState: State<ReadUiState>,
    gridItemContent: @Composable (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemSelected: (Any?) -> Unit,
    onItemMenuClick: (Any?) -> Unit,
    onItemExpand: (Any?) -> Unit,
    onItemEvent: (Any?, Any?) -> Unit,
): @Composable (Boolean, Boolean, Boolean) -> Unit = { _, _, _ ->
    val composer = currentComposer
    var contentModifier = modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape)
    // Boox e-ink devices get previous/next page handling on the whole content
    if (DeviceUtils.isBooxDevice() && DeviceUtils.isEinkDevice()) {
        // Keyed on the callback, so the wrapper stays the same object across recompositions until
        // onPreviousPage itself changes.
        val onPrevious = remember(onPreviousPage) { { onPreviousPage() } }
        val onNext = remember(onNextPage) { { onNextPage() } }
        // The returned modifier replaces contentModifier, so the Column below receives it.
        contentModifier = b_2.k(contentModifier, onPrevious, onNext, composer)
    }
    Column(contentModifier) {
        c_2.f(composer, Modifier.statusBarPadding().height(40.dp))
        // Fixed tab labels, shared by the LazyRow and by tabsContent.
        val categoryNames: List<String> = listOf("示例MOOK", "图书", "专栏")
        // The three actions wrap the same viewModel and differ only in their kind number.
        val selectCategoryAction = ReadViewModelAction(viewModel, 2)
        val loadMoreAction = ReadViewModelAction(viewModel, 1)
        val retryAction = ReadViewModelAction(viewModel, 0)
        // categoryData comes from viewModel.uiState, while items and paging flags below come from
        // the uiState parameter.
        val categoryData: CategoryData? = viewModel.uiState.value.categoryData
        // rememberSaveable keeps this flag across recreation. The same MutableState goes to the
        // tab handler, tabsContent and the list items, so they all read one expanded flag.
        val expandedState: MutableState<Boolean> = rememberSaveable(init = SaveableStateFactory(25, categoryData))
        val isExpanded by expandedState
        // One tab handler serves both the LazyRow and tabsContent.
        val onTabSelected = CategoryListContent(categoryData, selectCategoryAction, expandedState, 19)
        val isEinkDevice = DeviceUtils.isEinkDevice()
        // Only e-ink devices get this extra LazyRow. User scrolling is off on Boox devices, and
        // tabListState is passed to tabsContent as well.
        if (isEinkDevice) {
            LazyRow(
                state = tabListState,
                userScrollEnabled = !DeviceUtils.isBooxDevice(),
                content = CategoryListContent(categoryNames, categoryData, onTabSelected, 18),
            )
        }
        // Wrapped once so both branches can embed the same tab content through their header
        // lambdas.
        val tabsContent = composableLambda(
            composer,
            962097071,
            true,
            CategoryTabsContent(categoryNames, categoryData, onTabSelected, tabListState, changed, expandedState, selectCategoryAction),
        )
        Box(Modifier.fillMaxSize()) {
            if (categoryData != null && categoryData.selectedTabIndex == 0 && categoryData.firstSelectedTabIndex == 1) {
                val gridState = rememberLazyStaggeredGridState()
                val scrollEnabled = !DeviceUtils.isBooxDevice()
                // Reading uiState.value during composition makes this scope recompose when the
                // state changes.
                val items = uiState.value.items
                val isLoadingMore = uiState.value.isLoadingMore
                val noMoreData = uiState.value.noMoreData
                val loadMoreFailed = uiState.value.loadMoreFailed
                val isRefreshing = uiState.value.isRefreshing
                // The grid keeps 10 dp of bottom padding, while the list uses none.
                val contentPadding = PaddingValues(18.dp, 0.dp, 18.dp, 10.dp)
                val arrangement = Arrangement.spacedBy(17.dp)
                val refreshIndicator = HomeComposableSingletons.gridRefreshIndicator
                val emptyContent = HomeComposableSingletons.gridEmptyContent
                // The grid header wraps tabsContent, while the list header uses
                // CategoryHeaderLambda instead.
                val header = composableLambda(composer, -449532439, true, ComposableContentLambda(tabsContent, selectCategoryAction, categoryData, 4))
                val stickyTabs = composableLambda(composer, -138141368, true, TabHeaderLambda(tabsContent, 1))
                // Load-more and retry each capture their action together with the current
                // categoryData.
                val onLoadMore = CategoryRequestLambda(2, loadMoreAction, categoryData)
                val onRetry = CategoryRequestLambda(3, retryAction, categoryData)
                val itemKey = ListSlotLambda.forGrid
                val itemContent = composableLambda(composer, -443844350, true, ContentSlotLambda(gridItemContent, changed, 2))
                c_2.i(
                    false, isRefreshing, refreshIndicator, emptyContent, header, stickyTabs, items, noMoreData,
                    isLoadingMore, onLoadMore, loadMoreFailed, onRetry, null, gridState, scrollEnabled, contentPadding, 28.dp,
                    arrangement, itemKey, null, itemContent, composer, 2321792, 115019776, 6, 528385,
                )
            } else {
                val items = uiState.value.items
                // Gap between the list entries, depending on the selected tab
                val spacing = if (!items.isNullOrEmpty()) {
                    when (categoryData?.selectedTabIndex) {
                        0 -> if (!isExpanded) {
                            // categoryData cannot be null here, because a null would have made the
                            // when subject null rather than 0.
                            val firstSelectedTabIndex = categoryData!!.firstSelectedTabIndex
                            if (firstSelectedTabIndex != 2 && firstSelectedTabIndex != 3) 28 else 18
                        } else {
                            18
                        }
                        1 -> 30
                        else -> 18
                    }
                } else {
                    18
                }
                val scrollEnabled = !DeviceUtils.isBooxDevice()
                val isRefreshing = uiState.value.isRefreshing
                val listItems = uiState.value.items
                val isLoadingMore = uiState.value.isLoadingMore
                val noMoreData = uiState.value.noMoreData
                val loadMoreFailed = uiState.value.loadMoreFailed
                val contentPadding = PaddingValues(18.dp, 0.dp, 18.dp, 0.dp)
                val arrangement = Arrangement.spacedBy(spacing.dp)
                val refreshIndicator = HomeComposableSingletons.listRefreshIndicator
                val emptyContent = HomeComposableSingletons.listEmptyContent
                // Unlike the grid, the list header does not embed tabsContent.
                val header = composableLambda(composer, 2127033617, true, CategoryHeaderLambda(selectCategoryAction, categoryData))
                val stickyTabs = composableLambda(composer, 1539571346, true, TabHeaderLambda(tabsContent, 2))
                val onLoadMore = CategoryRequestLambda(5, loadMoreAction, categoryData)
                val onRetry = CategoryRequestLambda(1, retryAction, categoryData)
                val itemKey = ListSlotLambda.forList
                val itemContent = composableLambda(
                    composer,
                    -1483834677,
                    true,
                    ContentItemLambda(categoryData, onItemClick, changed, uiState, expandedState, onItemSelected, onItemMenuClick, onItemExpand, onItemEvent),
                )
                // The list receives the caller's contentListState, while the grid uses a freshly
                // remembered grid state. changed shl 12 and 0xe000 moves bits 1–3 of changed into
                // bits 13–15. For example, changed = 6 gives 0x6000, and OR 0x30180000 gives
                // 0x30186000.
                c_2.h(
                    false, isRefreshing, refreshIndicator, emptyContent, header, stickyTabs, listItems, noMoreData, false,
                    isLoadingMore, onLoadMore, loadMoreFailed, onRetry, null, contentListState, scrollEnabled, contentPadding,
                    arrangement, null, itemKey, null, itemContent, composer, 2321792,
                    changed shl 12 and 0xe000 or 0x30180000, 48, 1319169,
                )
            }
            // Placed last in the Box, so the indicator is drawn on top of whichever branch ran.
            if (uiState.value.isLoading) {
                LoadingIndicator()
            }
        }
    }
}
