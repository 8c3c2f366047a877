/*
 * Renders an author page with three parts: a header row holding the author name and a tappable
 * text that calls onBack, a card summarising the author's works, and a paged list of books.
 * AuthorScreen asks AuthorBooksViewModel to load when authorId changes. It then reads the view
 * model's state flow to drive RefreshLoadMoreList, and sends refresh, retry and load-more back to
 * the same view model with the same authorId. Every book action goes to IntentFactory together
 * with the hosting activity. AuthorBookInfo is a stateless card, fed from the view model's
 * totalCount and the title of the first loaded book.
 */
package app.search.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.actions.IntentFactory
import app.ui.modifier.baseStyle
import ext.statusBarPadding
import theme.BodyFontFamily
import theme.LocalWindowInsets
import theme.TitleFontFamily
import app.ui.widget.BookItem
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import app.ui.widget.LoadingMoreView
import app.ui.widget.LoadingView
import app.ui.widget.NoMoreFooter
import app.ui.widget.RefreshLoadMoreList
import app.ui.widget.RemoteImage
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.search.AuthorBooksViewModel

@Composable
fun AuthorScreen(
    authorId: String,
    authorName: String,
    avatarUrl: String?,
    onBack: () -> Unit,
    openWeb: (String) -> Unit,
    viewModel: AuthorBooksViewModel = hiltViewModel(),
) {
    // The context is cast to ComponentActivity because all four IntentFactory calls below take the
    // activity as their first argument.
    val activity = LocalContext.current as ComponentActivity
    // collectAsStateWithLifecycle collects the state flow only while the lifecycle is at least
    // STARTED, so updates that arrive in the background are applied on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // The bottom system inset is added to the list's content padding further down, so the last
    // item can scroll clear of the navigation bar.
    val bottomInset = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // Keyed only on authorId, this runs on first composition and again only when the id changes; a
    // new authorName or avatarUrl alone does not reload.
    LaunchedEffect(authorId) {
        viewModel.load(authorId, authorName, avatarUrl)
    }

    // These lambdas capture the activity and are passed unchanged to each BookItem, so every row
    // shares the same handlers.
    val openDetail = { book: Book -> IntentFactory.openDetail(activity, book) }
    val readBook = { book: Book -> IntentFactory.read(activity, book) }
    val shareBook = { book: Book -> IntentFactory.share(activity, book) }
    val addToShelf = { book: Book -> IntentFactory.addToShelf(activity, book) }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Column(
            Modifier
                .baseStyle()
                .statusBarPadding()
                .fillMaxSize()
                .background(Color.White)
        ) {
            Spacer(Modifier.height(10.dp))
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(18.dp))
                // weight(1f) gives the name field whatever width is left after the 18dp leading
                // spacer and the cancel box.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(33.dp)
                        .baseStyle(),
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xABEEEEEF),
                ) {
                    Box(contentAlignment = Alignment.CenterStart) {
                        Text(authorName)
                    }
                }
                // A remembered interaction source with a null indication makes the cancel area
                // tappable with no ripple; a tap only calls onBack.
                Box(
                    Modifier
                        .height(33.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onBack() },
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(Modifier.width(15.dp))
                        Text(
                            "取消",
                            color = Color(0xFF000000),
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(fontSize = 16.sp, fontFamily = TitleFontFamily, lineHeight = 16.sp)
                        )
                        Spacer(Modifier.width(18.dp))
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // totalCount is read from the view model property, not from uiState. firstTitle is
            // null when the list is null or empty, and AuthorBookInfo falls back for that case.
            val totalCount = viewModel.totalCount
            val firstTitle = (uiState.list?.firstOrNull() as Book?)?.title
            AuthorBookInfo(authorName, avatarUrl, totalCount, firstTitle)
            // refreshFailed is true only when a request has finished and the list is still null,
            // so a failed refresh after data has loaded keeps the old rows. noMore is the inverse
            // of uiState.loadMore. Refresh and retry both call refresh(authorId).
            RefreshLoadMoreList(
                refreshing = uiState.refreshing,
                emptyContent = { EmptyView() },
                loadingContent = { LoadingView() },
                errorContent = {
                    ErrorView(onRetry = { viewModel.refresh(authorId) })
                },
                loadingMoreContent = { LoadingMoreView() },
                items = uiState.list as List<Book>?,
                loadingMore = uiState.loading,
                refreshFailed = uiState.requestFinish && uiState.list == null,
                onRefresh = { viewModel.refresh(authorId) },
                noMore = !uiState.loadMore,
                onLoadMore = { viewModel.loadMore(authorId) },
                state = listState,
                contentPadding = PaddingValues(bottom = 18.dp + bottomInset),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                noMoreContent = { NoMoreFooter() },
            ) { book ->
                BookItem(
                    book = book,
                    openWeb = openWeb,
                    onRead = readBook,
                    onClick = openDetail,
                    onShare = shareBook,
                    onAddToShelf = addToShelf,
                )
            }
        }
    }
}

@Composable
fun AuthorBookInfo(authorName: String, avatarUrl: String?, bookCount: Int, bookTitle: String?) {
    // Padding is applied before and after the background: the outer 18dp sits outside the tinted
    // area as a margin, and the inner 18dp by 12dp sits inside it.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .background(Color(0xABEEEEEF))
            .padding(horizontal = 18.dp, vertical = 12.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // avatarUrl may be null and is passed through as is; the image is fixed at 46dp and
            // clipped to a circle.
            RemoteImage(
                url = avatarUrl,
                placeholder = 2131230926,
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape),
            )
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = authorName,
                    color = androidx.compose.ui.graphics.Color(0xFF000000),
                    style = androidx.compose.ui.text.TextStyle(
                        fontSize = 15.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold,
                        fontFamily = TitleFontFamily,
                        lineHeight = 15.sp
                    )
                )
                Spacer(Modifier.height(4.dp))
                // Branches are checked in order. With bookCount 5 and title "A", the text is
                // 共有《A》等5个作品. With bookCount 5 and a null title, it is 共有5个作品. With a count of 0
                // or below, the third text is used whatever the title.
                val secondLine = when {
                    bookCount > 0 && bookTitle != null -> "共有《$bookTitle》等${bookCount}个作品"
                    bookCount > 0 -> "共有${bookCount}个作品"
                    else -> "暂无作品"
                }
                Text(
                    text = secondLine,
                    color = androidx.compose.ui.graphics.Color(0x993C3C43),
                    style = androidx.compose.ui.text.TextStyle(fontSize = 12.sp, fontFamily = BodyFontFamily, lineHeight = 16.sp)
                )
            }
        }
    }
}
