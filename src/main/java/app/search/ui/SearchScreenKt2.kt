/*
 * Shows the category search screen: a top bar with the query sits above a refreshable, paged
 * staggered grid driven by the view model's UI state, with a loading overlay drawn on top. The
 * first search runs when the screen enters composition. Refresh and load-more go through
 * SearchActionHandler codes 0 and 1, and every grid item renders as a category card.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.data.SearchCategory
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel
import app.agreement.LoadingGif
import theme.LocalWindowInsets
import widget.SearchTopBar
import widget.insetPadding
import androidx.compose.foundation.layout.asPaddingValues

@Composable
fun SearchScreen(
    query: String,
    onBack: () -> Unit,
    categoryItemClick: Function4<SearchCategory, String, String, String, Unit>,
    viewModel: SearchCategoryListViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the grid updates only while the
    // screen is started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val bottomInset = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // Keyed on Unit, this runs once each time the screen enters composition, so a query that
    // changes on recomposition does not start a new search.
    LaunchedEffect(Unit) { SearchQueryEffect(viewModel, query) }

    // The background comes after insetPadding in the chain, so the white fill covers only the area
    // that modifier leaves.
    Column(Modifier.fillMaxSize().insetPadding().background(Color(0xFFFFFFFF), RectangleShape)) {
        SearchTopBar(query, onBack = onBack)
        Box(Modifier.fillMaxSize()) {
            val gridState = rememberLazyStaggeredGridState()
            val padding = 18.dp
            // noMoreData is always the inverse of loadMore. The bottom padding adds the window
            // inset to 18 dp, so a 24 dp inset gives 42 dp.
            com.bumptech.glide.c_2.i(
                refreshing = state.refreshing,
                emptyContent = SearchCategoryListSlots.emptyContent,
                errorContent = SearchCategoryListSlots.errorContent,
                loadingContent = SearchCategoryListSlots.loadingContent,
                items = state.list,
                loadMore = state.loadMore,
                loading = state.loading,
                onRefresh = SearchActionHandler(viewModel, query, 0),
                noMoreData = !state.loadMore,
                onLoadMore = SearchActionHandler(viewModel, query, 1),
                state = gridState,
                contentPadding = PaddingValues(padding, padding, padding, bottomInset + padding),
                itemSpacing = 11,
                arrangement = C.g_2(17),
                itemContent = com.bumptech.glide.gridSlot(SearchGridItemContent(categoryItemClick, 0)),
            )
            // Because it is drawn after the grid in the Box, the overlay sits above the grid while
            // request is true.
            if (state.request) {
                LoadingGif()
            }
        }
    }
}
