/*
 * Shows a titled, paged list of books for one message category chosen by index, and loads that
 * list through MessageListViewModel once when the screen enters composition. The view model's
 * uiState drives everything below the title bar. While loading is set, a loading animation is
 * shown. Otherwise a PagingList is shown, and its refresh and load-more calls go back to the view
 * model with the same index. The index also picks which open callback a tapped card invokes.
 */
package app.messages.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.message.MessageListViewModel
import theme.LocalWindowInsets
import widget.TitleBar
import kotlinx.coroutines.flow.update
import app.agreement.LoadingGifOnDark

@Composable
internal fun MessageScreen(

    title: String,
    index: Int,
    onBack: () -> Unit,
    openVIP : (Book) -> Unit,
    openWeb : (Book) -> Unit,
    openBookArchive : (Book) -> Unit,
    viewModel : MessageListViewModel = hiltViewModel(),
){

    // The screen must be hosted in a ComponentActivity
    val activity = LocalContext.current as ComponentActivity
    // Collection pauses while the lifecycle is below STARTED, so state is read only while the
    // screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This inset is added to the list's bottom padding below. With a 24dp inset, the last card
    // ends 34dp above the edge.
    val bottomPadding = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()
    // Keyed on Unit, this runs once per entry into composition. A later change of index alone does
    // not reload.
    LaunchedEffect(Unit) {
        if(index==0){
            // The flags are raised before refresh, so the list reflects refresh and load-more
            // state at once.
            viewModel.uiState.update { it.copy(refreshing = true, loadMore = true) }
            viewModel.refresh(index)
        }
        // every message type (1 system, 2 book broadcasts, 3 feedback replies) loads its list
        else if(index in 1..3){
            viewModel.uiState.update { it.copy(refreshing = true, loadMore = true) }
            viewModel.refresh(index)
        }else{
            // Any other index, such as 4 or -1, loads nothing and clears all three flags. The
            // screen then skips the loading animation and lists whatever uiState already holds.
            viewModel.uiState.update { it.copy(loading = false, refreshing = false, loadMore = false) }
        }

    }

    BackHandler { onBack() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color(0xFFFFFFFF))
    ) {

        TitleBar(title, onBack = onBack)

        if(uiState.loading){
            LoadingGifOnDark()
        }else{
            Column(modifier = Modifier.fillMaxSize()) {
                // The empty, error and loading slots draw nothing. Keys come from bookId and must
                // be unique within the list, because lazy lists reject duplicate keys. Every card
                // except the last gets a divider: with five books, positions 0 to 3 show one.
                PagingList(
                    isRefreshing = uiState.refreshing,
                    emptyContent = {},
                    errorContent = {},
                    loadingContent = {},
                    books = uiState.list as List<Book>?,
                    isEdit = uiState.isEdit,
                    isLoadMore = uiState.loadMore,
                    onRefresh = { viewModel.refresh(index) },
                    selected = uiState.selected,
                    onLoadMore = { viewModel.loadMore(index) },
                    modifier = Modifier
                        .background(Color(0xFFF7F7F7))
                        .fillMaxSize(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(18.dp, 15.dp, 18.dp, 10.dp + bottomPadding),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    key = { it.bookId },
                ) { position, book ->
                    BookCard(
                        index = position,
                        showDivider = position < uiState.list.orEmpty().lastIndex,
                        book = book,
                        onClick = when (index) {
                            // Index 0 routes taps to openVIP and 1 to openWeb. Every other value,
                            // including 2 and 3, routes to openBookArchive.
                            0 -> openVIP
                            1 -> openWeb
                            else -> openBookArchive
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun BookCard(
    index: Int,
    showDivider: Boolean,
    book: Book,
    onClick: (Book) -> Unit,
) {
    BookListItem(
        book = book,
        bookClick = onClick,
        published_at = BookItemContent(showDivider, index, book),
    )
}
