/*
 * Shows a category's books under a title bar, driven by VideoListViewModel, whose state is
 * collected with lifecycle awareness. The first composition searches only if no list is held yet.
 * Refresh and load-more call back into the same model. Taps go through BookSelectHandler2 action
 * 2, direct reader intents or openWeb, gated by the callback from rememberVipState.
 */
package app.home.ui

import session.UserSession
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import screen.LocalAppWindowInsets as LocalBottomInsets
import androidx.compose.foundation.layout.asPaddingValues
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.home.VideoListViewModel
import com.bumptech.glide.c_2
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import app.agreement.LoadingGif
import io.legado.app.ui.book.read.ReadBookActivity
import vip.rememberVipState
import widget.TitleBar
import widget.pagePadding

@Composable
fun showVideoList(
    secondCategoryId: String,
    categoryName: String?,
    title: String?,
    sortKey: String?,
    openTag: (String) -> Unit,
    openBookArchive: (String) -> Unit,
    openWeb: (String) -> Unit,
    onBack: () -> Unit,
    model: VideoListViewModel = hiltViewModel()
) {
    val uiState by model.state.collectAsStateWithLifecycle()
    // bottom inset added below the last list item
    val bottomInset = LocalBottomInsets.current.asPaddingValues().calculateBottomPadding()
    val context = LocalContext.current
    // The cast requires a ComponentActivity host; the intents and the tap handler both use it.
    val activity = context as ComponentActivity

    val back = { onBack() }
    // System back and the title bar's arrow both end in onBack.
    BackHandler { back() }

    // Keyed on Unit, so it runs once per entry into composition. The emptiness check keeps a list
    // the view model already holds instead of refetching it.
    LaunchedEffect(Unit) {
        if (uiState.list.isNullOrEmpty()) model.search(secondCategoryId)
    }

    // Its lambda reruns the search. The returned callback is called with readPermission, and a
    // false result lets a tap proceed.
    val selectedSort = rememberVipState { model.search(secondCategoryId) }
    val regularClick = BookSelectHandler2(selectedSort, activity, 2)
    val freeBookClick = { book: Book ->
        activity.startActivity(Intent(activity, ReadBookActivity::class.java).putExtra("bookId", book.bookIdStr))
    }
    // Differs from freeBookClick only by also passing the session's userId.
    val vipBookClick = { book: Book ->
        activity.startActivity(
            Intent(activity, ReadBookActivity::class.java).putExtra("bookId", book.bookIdStr)
                .putExtra("userId", UserSession.userId)
        )
    }
    // Opens fileLink through openWeb, or an empty string when fileLink is null, and only when the
    // gate returns false.
    val streamPacked = { book: Book ->
        if (!(selectedSort(book.readPermission) as Boolean)) openWeb(book.fileLink ?: "")
    }

    Column(modifier = Modifier.fillMaxSize().pagePadding().background(Color(0xFFFFFFFF))) {
        TitleBar(title.orEmpty(), { back() })
        // While request is set, only the loading animation shows; the list is built only when no
        // request runs.
        if (uiState.request) {
            LoadingGif()
        } else {
            val header: @Composable () -> Unit = { VideoListHeader(categoryName, title, sortKey) }
            Column(modifier = Modifier.fillMaxSize()) {
                // Below, each load-more asks for 20 items and noMoreData is the inverse of
                // loadMore. Bottom padding is 15dp plus the inset, e.g. 15dp + 24dp = 39dp. Each
                // item is cast to Book.
                val listState = rememberLazyListState()
                // list with pull-to-refresh and load-more
                c_2.h(
                    loading = uiState.request,
                    loadingContent = { LoadingGif() },
                    emptyContent = { EmptyView() },
                    errorContent = { ErrorView() },
                    header = { header() },
                    items = uiState.list,
                    isEdit = uiState.isEdit,
                    refreshing = uiState.refreshing,
                    onRefresh = { model.search(secondCategoryId) },
                    loadingMore = uiState.loading,
                    noMoreData = !uiState.loadMore,
                    onLoadMore = { model.loadMore(20, secondCategoryId) },
                    listState = listState,
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 15.dp + bottomInset),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    itemContent = { book ->
                        BookItemContent(
                            book as Book,
                            openTag,
                            streamPacked,
                            freeBookClick,
                            regularClick,
                            selectedSort,
                            vipBookClick,
                            openBookArchive
                        )
                    }
                )
            }
        }
    }
}
