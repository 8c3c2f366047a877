/*
 * Shows a discovery screen: a horizontally snapping carousel of books loaded through
 * DiscoverViewModel, with loading overlays and an empty placeholder. DiscoverScreen starts the
 * load once, observes uiState, and hands the book list to BookCarousel. BookCarousel repeats the
 * list into a long virtual list, starts near its middle and realigns whenever a scroll ends.
 * BookCard draws each entry. A tap opens the reader or the detail page, depending on previewType,
 * and a long press reports the book and its real list position to the model through selectBook.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.discover.DiscoverViewModel
import io.legado.app.utils.SystemUtils
import kotlinx.coroutines.launch
import widget.TitleBar
import app.agreement.LoadingGif
import app.agreement.LoadingGifOnDark
import app.ui.widget.EmptyView
import discover.loadBooks
import discover.selectBook

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookCarousel(books: List<Book>, onBookSelected: (Book, Int) -> Unit, onBookClick: (Book) -> Unit) {
    // This pixel width is also the width of every card, so one card is about one content width
    // wide.
    val screenWidth = SystemUtils.screenWidthPx - SystemUtils.dip2px(60f)  // 使用 App 内容宽度
    val listState = rememberLazyListState()
    
    // 将书单重复 100 次，实现循环滚动
    val virtualItems = remember(books) {
        // For example, 3 books give 300 items and item 7 maps to books[1]. An empty list gives an
        // empty virtual list, so the modulo never runs with zero.
        List(books.size * 100) { books[it % books.size] }
    }

    // This always equals books.size × 50, a multiple of the list size, so the starting item is
    // always books[0]. With 3 books it is 150.
    val centerIndex = virtualItems.size / 2
    val scope = rememberCoroutineScope()
    // This is passed as the pixel offset to scrollToItem, so the list starts scrolled this far
    // past the start of the center item.
    val pageWidth = (screenWidth - 15.dp.dpScaled()).toInt()
    // Runs on entering composition and when the list size changes, so other recompositions keep
    // the user's scroll position.
    LaunchedEffect(centerIndex) {
        listState.scrollToItem(centerIndex, pageWidth)
    }

    // The State object is remembered, so the effect below keeps its key across recompositions and
    // is never restarted, while snapshotFlow reports each change of scrolling.
    val isScrolling = remember { derivedStateOf { listState.isScrollInProgress } }
    LaunchedEffect(isScrolling) {
        snapshotFlow { isScrolling.value }.collect { scrolling ->
            if (!scrolling) {
                // When a scroll stops, this animates back to the first visible item, which may be
                // only partly on screen, so a card ends up aligned. It runs in its own coroutine
                // so the collector keeps receiving changes.
                scope.launch { listState.animateScrollToItem(listState.firstVisibleItemIndex) }
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = rememberSnapFlingBehavior(listState),
    ) {
        itemsIndexed(
            items = virtualItems,
        ) { index, book ->
            BookCard(book, index % books.size, screenWidth.toFloat(), onBookSelected, onBookClick)
        }
    }
}


@Composable
fun DiscoverScreen(back: () -> Unit, model: DiscoverViewModel = hiltViewModel()) {
    // The host must be a ComponentActivity, because openBookDetail, openReader and finish are
    // called on it.
    val ctx = LocalContext.current as ComponentActivity
    val state by model.uiState.collectAsStateWithLifecycle()

    // System back goes to the same back callback as the title bar's back button.
    BackHandler { back() }

    val openDetail = { book: Book -> ctx.openBookDetail(book) }
    val openReader = { book: Book -> ctx.openReader(book) }

    // Unit as the key means loadBooks runs once each time this screen enters composition.
    LaunchedEffect(Unit) {
        model.loadBooks()
    }
    // Only a value of exactly true closes the activity; null or false leaves it open.
    LaunchedEffect(state.finish) {
        if (state.finish == true) ctx.finish()
    }

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
    ) {
        TitleBar(
            "发现",
            onBack = { back() },
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(Color(0xFFF7F7F7)),
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
            ) {
                // Only a null list shows EmptyView. An empty but non-null list reaches
                // BookCarousel and draws no cards.
                state.list?.let { books ->
                    BookCarousel(
                        books,
                        onBookSelected = { book, index -> model.selectBook(book, index) },
                        onBookClick = { book -> if (book.previewType == 1) openReader(book) else openDetail(book) },
                    )
                } ?: EmptyView()
            }
            // Both overlays are drawn after the Column in the same Box, so they sit on top of the
            // carousel and can show at the same time.
            if (state.request) {
                LoadingGif()
            }
            if (state.refresh) {
                LoadingGifOnDark()
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookCard(book: Book, index: Int, coverWidth: Float, onBookSelected: (Book, Int) -> Unit, onBookClick: (Book) -> Unit) {
    // E-ink devices get a wider, shorter card, with a width-to-height ratio of 0.9, than other
    // devices.
    val aspect = if (SystemUtils.isEinkDevice()) 0.9f else 0.57377046f
    val bgColor = Color(0xFFFFFFFF)

    Card(
        modifier = Modifier
            .width(coverWidth.pxToDp())
            .aspectRatio(aspect),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .combinedClickable(
                    onClick = { onBookClick(book) },
                    onLongClick = { onBookSelected(book, index) },
                ),
        ) {
            // A null title renders as an empty line.
            Text(book.title.orEmpty())
        }
    }
}
