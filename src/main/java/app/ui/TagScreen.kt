/*
 * Shows books for a tag. It collects the view model state with lifecycle awareness and draws a
 * title bar, then either a loading view or a swipe-refresh grid with a header, empty content,
 * pull-to-refresh and load-more. A search runs on first composition only when no books are loaded.
 * The system back press and the title bar's back button both call one remembered wrapper around
 * onBack. Each grid cell gets the shared open-book function and handlers built from the host
 * activity.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.book.actions.BookActionHandler
import app.home.ui.BookSelectHandler2
import app.ui.components.TagEmptyContent
import app.ui.components.TagHeader
import vip.rememberVipState as rememberOpenBook
import cn.belvolix.viewmodel.home.TagViewModel
import com.bumptech.glide.SwipeRefreshHeaderUI
import app.ui.widget.LoadingView
import widget.TitleBar as TagScreenHeader
import widget.pagePadding as withScreenInsets
import theme.LocalWindowInsets

@Composable
fun TagScreen(
    tag: String,
    openWeb: (String) -> Unit,
    openBookArchive: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: TagViewModel = hiltViewModel()
) {
    // Throws ClassCastException if the composition's context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // Reading uiState.value during composition subscribes the screen to recompose on each new
    // state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // This inset is added to the grid's 15 dp bottom padding, so a 24 dp inset gives 39 dp.
    val bottomPadding = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()
    // Remembered on onBack so that the wrappers keyed on it stay the same across recompositions.
    val back = remember(onBack) { ActionWrapper(2, onBack) }
    // This handler is not remembered and is rebuilt on every recomposition.
    val bookActionHandler = BookActionHandler(activity, 15)
    // Receives a TagLoadAction of type 3, which falls into the refresh branch when invoked.
    val openBook = rememberOpenBook(TagLoadAction(viewModel, tag, 3))
    // The types 0 and 1 are ignored by ActionWrapper.invoke, so both back paths just call onBack.
    BackHandler(onBack = remember(back) { ActionWrapper(0, back) })
    // The refresh and book-action handlers differ only in their type numbers, 5 and 4.
    val onRefreshHandler = BookSelectHandler2(openBook, activity, 5)
    val onBookActionHandler = BookSelectHandler2(openBook, activity, 4)
    // Keyed on Unit, so it runs once per entry into composition. The isEmpty check skips the
    // search when the view model already holds books.
    LaunchedEffect(Unit) {
        if (uiState.value.books.isEmpty()) {
            viewModel.search(tag)
        }
    }
    Column(modifier = Modifier.fillMaxSize().withScreenInsets().background(Color(0xFFFFFFFF))) {
        TagScreenHeader(title = "", onBack = remember(back) { ActionWrapper(1, back) })
        // The grid, and the state remembered inside it, leaves composition while loading, so
        // scrolling starts from the top after each loading phase.
        if (uiState.value.isLoading) {
            LoadingView()
        } else {
            val emptyContent: @Composable () -> Unit = { TagEmptyContent(tag) }
            Column(modifier = Modifier.fillMaxSize()) {
                val gridState = rememberLazyGridState()
                // Pulling to refresh uses TagLoadAction type 1 (refresh) and reaching the end uses
                // type 2 (loadMore). Items are keyed by book id, falling back to the book's hash
                // code.
                SwipeRefreshHeaderUI(
                    isRefreshing = uiState.value.isRefreshing,
                    slot1 = ComposeSlotInvoker.SLOT_CONTENT,
                    slot2 = ComposeSlotInvoker.SLOT_PREVIEW,
                    header = { TagHeader(viewModel, tag) },
                    emptyEntry = { emptyContent() },
                    items = uiState.value.books,
                    isError = uiState.value.isError,
                    onRefresh = TagLoadAction(viewModel, tag, 1),
                    isFinished = uiState.value.isFinished,
                    onLoadMore = TagLoadAction(viewModel, tag, 2),
                    state = gridState,
                    contentPadding = PaddingValues(18.dp, 0.dp, 18.dp, 15.dp + bottomPadding),
                    arrangement = Arrangement.spacedBy(18.dp),
                    key = ComposeSlotInvoker.KEY_LAMBDA
                ) { _, item ->
                    BookItemContent(
                        book = item,
                        onOpenBook = openBook,
                        openWeb = openWeb,
                        onBookAction = onBookActionHandler,
                        onRefresh = onRefreshHandler,
                        onSwipe = bookActionHandler,
                        openBookArchive = openBookArchive
                    )
                }
            }
        }
    }
}
