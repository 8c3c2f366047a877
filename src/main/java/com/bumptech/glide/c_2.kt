/*
 * Every public list and grid entry point here ends in one of two private renderers: PagedList, a
 * LazyColumn, and PagedGrid, a three-column staggered grid. The overloads that take a Composer
 * wrap their body with compose(). They turn each Slot or ItemSlot into ordinary composable content
 * through the content() extensions, which call it with currentComposer. Null slots stay null, so
 * the renderer leaves that item out. Both renderers derive a "last entry visible" flag from the
 * scroll state and hand it to LoadMoreEffect for paging. Both sit inside Refreshable, which offers
 * pull to refresh only when a refresh callback is given.
 */
package com.bumptech.glide

// A merged static bag (not Glide): Compose's Spacer called with an explicit Composer, Hilt's
// EntryPoints lookup, Compose text's resolveDefaults, and the app's own paging list (g, h) and
// grid (i): pull to refresh, a header, the items or an empty view, and load-more at the end; and
// its editor-picks screen (b) and home banners row (c).

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.LayoutDirection
import dagger.hilt.EntryPoints
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.agreement.LoadingGif
import app.home.ui.EditorRecommendationLoadJob
import app.ui.components.UiHelpers
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel
import kotlinx.coroutines.CoroutineScope
import widget.TitleBar
import widget.pagePadding
import cn.belvolix.viewmodel.me.CollectViewModel
import io.legado.app.data.entities.BookCollect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import cn.belvolix.data.Banner
import coil.compose.AsyncImage

object c_2 {
    /** Spacer(modifier) */
    @JvmStatic
    fun f(composer: Composer, modifier: Modifier) {
        // The composable lambda is cast to its (Composer, Int) form and run on the caller's
        // composer. Passing 0 as changed marks no argument as known to be unchanged.
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** EntryPoints.get(component, entryPoint) */
    @JvmStatic
    fun <T> y(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)

    /** resolveDefaults(style, direction) */
    @JvmStatic
    fun U(style: TextStyle, direction: LayoutDirection): TextStyle = resolveDefaults(style, direction)

    /** A book row of the compiled lists: the book's card, tapping hands the book to [onClick]. */
    @JvmStatic
    fun m(book: Book, onClick: (Any?) -> Any?, composer: Composer, changed: Int) =
        compose(composer) { UiHelpers.BookCard(book, 90.dp) { onClick(it) } }
    /** The app's favourites screen (route "Collect", MeListScreens.kt); the view model comes from Hilt. */
    @Composable
    @JvmName("collectScreen")
    fun a(onBack: (Boolean) -> Unit, onClick: (BookCollect) -> Unit, viewModel: CollectViewModel = hiltViewModel()) =
        CollectScreen(onBack, onClick, viewModel)

    /** The favourites screen with an explicit Composer (the compiled call shape); a null view model comes from Hilt. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(onBack: ((Any?) -> Any?)?, onClick: ((Any?) -> Any?)?, viewModel: CollectViewModel?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) { CollectScreen({ onBack?.invoke(it) }, { onClick?.invoke(it) }, viewModel ?: hiltViewModel()) }

    /** A favourite's row: its title over its authors. */
    @Composable
    fun o(collect: BookCollect) = MeListRow(collect.bookTitle, collect.authorInfo?.joinToString(",") { it.userName.orEmpty() })

    /** The app's home banners: a row of the banner images; a tap hands the Banner to [onClick]. */
    @Composable
    fun c(banners: List<Banner>, onClick: (Any?) -> Unit) {
        // The 18 dp padding sits only at the two ends of the row; the gap between banners comes
        // from each image's 9 dp end padding.
        LazyRow(contentPadding = PaddingValues(horizontal = 18.dp)) {
            // Each banner is 300 by 150 dp, but the padding comes before clip and clickable, so
            // the rounded image and its tap area are 291 by 150 dp. Items have no key, so they are
            // tracked by position.
            items(banners) { banner ->
                AsyncImage(
                    banner.imageUrl, null,
                    Modifier.width(300.dp).height(150.dp).padding(end = 9.dp).clip(RoundedCornerShape(8.dp)).clickable { onClick(banner) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    /**
     * The app's editor-picks screen of one second category: [title] over its books, searched again
     * on every start (EditorRecommendationLoadJob) and paged by 20; a book opens by id in
     * [openBookArchive], back runs [onBack]. A null view model comes from Hilt.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        secondCategoryId: String?, title: String?, onBack: (() -> Any?)?, openWeb: ((Any?) -> Any?)?,
        openBookArchive: ((Any?) -> Any?)?, viewModel: EditorRecommendationListViewModel?,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        // A null view model is resolved by hiltViewModel against the current ViewModelStoreOwner,
        // so recompositions get the same instance.
        val model = viewModel ?: hiltViewModel()
        // A null category id becomes the empty string, which is still passed to the load job, to
        // refresh and to load-more.
        val id = secondCategoryId.orEmpty()
        val state = model.uiState.collectAsState().value
        // The effect is keyed only on id. It runs the load job when this screen enters composition
        // and again when the category changes, cancelling the previous run.
        LaunchedEffect(id, EditorRecommendationLoadJob(model, id, null) as suspend CoroutineScope.() -> Unit)
        // System back is taken over while this screen is composed, and it does the same as the
        // title bar's back button.
        BackHandler { onBack?.invoke() }
        Column(Modifier.fillMaxSize().pagePadding()) {
            TitleBar(title.orEmpty(), { onBack?.invoke() })
            // The named arguments select the @Composable h overload. While state.request is set,
            // only LoadingGif shows. A null list shows ErrorView. Both refresh and load-more ask
            // for 20 books of the same category.
            h(
                loading = state.request, loadingContent = { LoadingGif() }, emptyContent = { EmptyView() },
                errorContent = { ErrorView() }, items = state.list, isEdit = state.isEdit,
                refreshing = state.refreshing, onRefresh = { model.refresh(20, id) },
                loadingMore = state.loading, noMoreData = !state.loadMore, onLoadMore = { model.loadMore(20, id) },
                contentPadding = PaddingValues(18.dp), verticalArrangement = Arrangement.spacedBy(18.dp),
            ) { item ->
                val book = item as Book
                // The string id is preferred over the numeric one; a book with neither opens
                // nothing.
                UiHelpers.BookCard(book, 90.dp) { (it.bookIdStr ?: it.bookId)?.let { bookId -> openBookArchive?.invoke(bookId) } }
            }
        }
    }

    /** The paging list, as its callers write it: slots are composable content. */
    @Composable
    fun g(
        isEnd: Boolean = false,
        header: Slot? = null,
        empty: Slot? = null,
        footer: Slot? = null,
        items: List<Any?>? = null,
        refreshing: Boolean = false,
        finished: Boolean = true,
        onRefresh: (() -> Unit)? = null,
        loadingMore: Boolean = false,
        onLoadMore: (() -> Unit)? = null,
        listState: LazyListState = rememberLazyListState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        itemContent: ItemSlot,
    ) {
        // An empty list shows empty only once the request has finished.
        PagedList(Modifier, listState, refreshing, onRefresh, loadingMore, isEnd, onLoadMore, items,
            header.content(), if (finished) empty.content() else null, footer.content(), contentPadding,
            verticalArrangement, Alignment.Start, true, itemContent.content())
    }

    /** The paging list with an explicit Composer (the compiled call shape). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun g(
        isEnd: Boolean, refreshing: Boolean, refreshIndicator: Slot?, loadMoreIndicator: Slot?,
        empty: Slot?, header: Slot?, items: List<Any?>?, loadingMore: Boolean, finished: Boolean,
        onLoadMore: (() -> Unit)?, hasMore: Boolean, onRefresh: (() -> Unit)?, modifier: Modifier?,
        listState: LazyListState, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, footer: Slot?, loadingContent: Slot?, itemContent: ItemSlot,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        // The list ends when isEnd is set or hasMore is false, so isEnd false with hasMore false
        // still stops paging. Unlike the other g, the empty slot shows whatever finished is.
        // loadMoreIndicator replaces the default spinner in the loading row.
        PagedList(modifier ?: Modifier, listState, refreshing, onRefresh, loadingMore, isEnd || !hasMore,
            onLoadMore, items, header.content(), empty.content(), footer.content(),
            contentPadding ?: PaddingValues(0.dp), verticalArrangement ?: Arrangement.Top,
            horizontalAlignment ?: Alignment.Start, true, itemContent.content(), loadMoreIndicator.content())
    }

    /** The paging list with loading and error views, as its callers write it. */
    @Composable
    fun <T> h(
        loading: Boolean = false,
        loadingContent: @Composable () -> Unit = {},
        emptyContent: @Composable () -> Unit = {},
        errorContent: @Composable () -> Unit = {},
        header: (@Composable () -> Unit)? = null,
        items: List<T>? = null,
        isEdit: Boolean = false,
        refreshing: Boolean = false,
        onRefresh: (() -> Unit)? = null,
        loadingMore: Boolean = false,
        noMoreData: Boolean = false,
        onLoadMore: (() -> Unit)? = null,
        listState: LazyListState = rememberLazyListState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        itemContent: @Composable (T) -> Unit,
    ) {
        // The branches are checked in order. Loading hides any items and overrides the error view.
        // Only a non-null list reaches PagedList, so the empty content there means a loaded list
        // with no entries.
        when {
            loading -> loadingContent()
            // A list that never arrived is a failed load.
            items == null -> errorContent()
            else -> {
                // Adapts the typed itemContent to PagedList's untyped row; the index is dropped.
                @Suppress("UNCHECKED_CAST")
                val row: @Composable LazyItemScope.(Int, Any?) -> Unit = { _, item -> itemContent(item as T) }
                // Pull to refresh is off while the list is being edited.
                PagedList(Modifier, listState, refreshing, if (isEdit) null else onRefresh, loadingMore,
                    noMoreData, onLoadMore, items, header, emptyContent, null, contentPadding,
                    verticalArrangement, Alignment.Start, true, row)
            }
        }
    }

    /** The paging list with a sticky header and an explicit Composer (the compiled call shape). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun h(
        loading: Boolean, refreshing: Boolean, refreshIndicator: Slot?, empty: Slot?, header: Slot?,
        stickyHeader: Slot?, items: List<Any?>?, noMoreData: Boolean, finished: Boolean, loadingMore: Boolean,
        onLoadMore: (() -> Unit)?, loadMoreFailed: Boolean, onRetry: (() -> Unit)?, modifier: Modifier?,
        listState: LazyListState, userScrollEnabled: Boolean, contentPadding: PaddingValues?,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, key: Any?,
        loadingContent: Slot?, itemContent: ItemSlot,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = compose(composer) {
        // header and then stickyHeader are drawn together in one ordinary item at the top of the
        // list.
        val headers: @Composable () -> Unit = { header.content()?.invoke(); stickyHeader.content()?.invoke() }
        // A failed load-more leaves a retry in place of the next page.
        val retry: (@Composable () -> Unit)? = if (loadMoreFailed && onRetry != null) {
            { Box(Modifier.fillMaxWidth().clickable { onRetry() }, contentAlignment = Alignment.Center) { ErrorView() } }
        } else null
        // onRetry doubles as the pull-to-refresh action, so with no onRetry the list has no pull
        // gesture. A failed load-more stops paging and, through noMore, puts the retry row in the
        // footer. For example, loadMoreFailed true with onRetry set gives onLoadMore null and
        // noMore true, and the retry row shows after the last item once loadingMore is false.
        PagedList(modifier ?: Modifier, listState, refreshing, onRetry, loadingMore, noMoreData || retry != null,
            if (loadMoreFailed) null else onLoadMore, items, headers, empty.content(), retry,
            contentPadding ?: PaddingValues(0.dp), verticalArrangement ?: Arrangement.Top,
            horizontalAlignment ?: Alignment.Start, userScrollEnabled, itemContent.content())
    }

    /** The paging grid, as its callers write it. */
    @Composable
    fun i(
        refreshing: Boolean = false,
        emptyContent: Slot? = null,
        errorContent: Slot? = null,
        loadingContent: Slot? = null,
        items: List<Any?>? = null,
        loadMore: Boolean = false,
        loading: Boolean = false,
        onRefresh: (() -> Unit)? = null,
        noMoreData: Boolean = false,
        onLoadMore: (() -> Unit)? = null,
        state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        itemSpacing: Int = 0,
        arrangement: Arrangement.Horizontal = Arrangement.Start,
        itemContent: GridItemSlot,
    ) {
        // Same order as h: loading shows only loadingContent and a null list shows only
        // errorContent. A null slot in either case draws nothing.
        when {
            loading -> loadingContent.content()?.invoke()
            // Otherwise loadMore fills PagedGrid's loadingMore position. While it is true, the
            // loading row shows and LoadMoreEffect holds off.
            items == null -> errorContent.content()?.invoke()
            else -> PagedGrid(Modifier, state, refreshing, onRefresh, loadMore, noMoreData, onLoadMore, items,
                null, emptyContent.content(), contentPadding, itemSpacing.dp, arrangement, true, itemContent)
        }
    }

    /** The paging grid with an explicit Composer (the compiled call shape). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun i(
        loading: Boolean, refreshing: Boolean, refreshIndicator: Slot?, empty: Slot?, header: Slot?,
        stickyHeader: Slot?, items: List<Any?>?, noMoreData: Boolean, loadingMore: Boolean,
        onLoadMore: (() -> Unit)?, loadMoreFailed: Boolean, onRetry: (() -> Unit)?, modifier: Modifier?,
        state: LazyStaggeredGridState, userScrollEnabled: Boolean, contentPadding: PaddingValues?,
        itemSpacing: Dp, arrangement: Arrangement.Horizontal?, key: Any?, loadingContent: Slot?,
        itemContent: GridItemSlot,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = compose(composer) {
        // Both header slots are drawn in one full-line grid item, header first.
        val headers: @Composable () -> Unit = { header.content()?.invoke(); stickyHeader.content()?.invoke() }
        // As in the list version, onRetry is the refresh action. The grid has no footer, though,
        // so a failed load-more only removes onLoadMore and shows no retry.
        PagedGrid(modifier ?: Modifier, state, refreshing, onRetry, loadingMore, noMoreData,
            if (loadMoreFailed) null else onLoadMore, items, headers, empty.content(),
            contentPadding ?: PaddingValues(0.dp), itemSpacing, arrangement ?: Arrangement.Start,
            userScrollEnabled, itemContent)
    }
}

/** Composable content in its compiled shape: (composer, changed). */
typealias Slot = (Composer, Int) -> Any?

/** A list row in its compiled shape: (item scope, index, item, composer, changed). */
typealias ItemSlot = (LazyItemScope, Int, Any?, Composer, Int) -> Any?

/** A grid cell in its compiled shape: (item scope, index, item, composer, changed). */
typealias GridItemSlot = (LazyStaggeredGridItemScope, Int, Any?, Composer, Int) -> Any?

private fun compose(composer: Composer, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * Turns a Slot into composable content that calls it with whatever composer is current where it is
 * drawn, with changed 0.
 */
private fun Slot?.content(): (@Composable () -> Unit)? {
    // A null slot gives null content, so PagedList and PagedGrid leave that item out instead of
    // drawing an empty one.
    val slot = this ?: return null
    return { slot(currentComposer, 0) }
}

/**
 * The same adaptation for rows: the LazyItemScope receiver, the index and the item are forwarded
 * with the current composer.
 */
private fun ItemSlot.content(): @Composable LazyItemScope.(Int, Any?) -> Unit =
    { index, item -> this@content(this, index, item, currentComposer, 0) }

/** Calls onLoadMore once the last entry shows, unless a page is loading or none is left. */
@Composable
private fun LoadMoreEffect(reached: Boolean, loadingMore: Boolean, noMore: Boolean, onLoadMore: (() -> Unit)?) {
    // Holds the newest callback. A fresh onLoadMore lambda on each recomposition therefore neither
    // restarts the effect nor leaves it calling an old one.
    val load = rememberUpdatedState(onLoadMore)
    // Restarts whenever one of the three flags changes. For example, with the last entry in view a
    // page is requested, and loadingMore goes true and then false when the page arrives. If that
    // page is short enough that the last entry is still visible, reached stays true and the
    // restart requests the next page.
    LaunchedEffect(reached, loadingMore, noMore) {
        // A null callback turns paging off without changing anything else.
        if (reached && !loadingMore && !noMore) load.value?.invoke()
    }
}

@Composable
private fun LoadingMoreRow(indicator: (@Composable () -> Unit)?) {
    Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        // A caller's indicator replaces the default 24 dp spinner, which has a 2 dp stroke. Either
        // one is centred in a full-width row padded by 12 dp.
        if (indicator != null) indicator() else CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

/**
 * The opt-in is needed for material3's experimental PullToRefreshBox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Refreshable(modifier: Modifier, refreshing: Boolean, onRefresh: (() -> Unit)?, content: @Composable () -> Unit) {
    // Without a refresh callback, the content sits in a plain Box with the same modifier, and
    // refreshing is ignored.
    if (onRefresh == null) Box(modifier) { content() }
    else PullToRefreshBox(refreshing, onRefresh, modifier) { content() }
}

/**
 * Draws the header, the rows or the empty content, and then the loading or footer row, all in one
 * LazyColumn. The caller's modifier goes on the Refreshable wrapper, not on the list.
 */
@Composable
private fun PagedList(
    modifier: Modifier, state: LazyListState, refreshing: Boolean, onRefresh: (() -> Unit)?,
    loadingMore: Boolean, noMore: Boolean, onLoadMore: (() -> Unit)?, items: List<Any?>?,
    header: (@Composable () -> Unit)?, empty: (@Composable () -> Unit)?, footer: (@Composable () -> Unit)?,
    contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal, userScrollEnabled: Boolean,
    row: @Composable LazyItemScope.(Int, Any?) -> Unit, loadMoreIndicator: (@Composable () -> Unit)? = null,
) {
    // A null list is drawn as empty, so g callers that pass null see the empty slot rather than an
    // error.
    val list = items.orEmpty()
    // Keyed on state and list, so a new list instance rebuilds the derived flag. derivedStateOf
    // then recomputes it only when the layout info it reads changes.
    val reached = remember(state, list) {
        derivedStateOf {
            val last = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // totalItemsCount also counts the header, loading and footer rows. For example, a
            // header and 10 books make 11 items, so reached turns true once index 10 is visible.
            // An empty list never counts as reached, so the empty view alone cannot trigger
            // paging.
            last != null && list.isNotEmpty() && last.index >= state.layoutInfo.totalItemsCount - 1
        }
    }
    LoadMoreEffect(reached.value, loadingMore, noMore, onLoadMore)
    Refreshable(modifier, refreshing, onRefresh) {
        // Positional arguments: the list gets no modifier of its own, and reverseLayout is false.
        LazyColumn(Modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment,
            userScrollEnabled = userScrollEnabled) {
            if (header != null) item { header() }
            if (list.isEmpty()) {
                if (empty != null) item { empty() }
            } else {
                itemsIndexed(list) { index, item -> row(index, item) }
                // The loading row takes precedence over the footer. The footer shows only when
                // noMore is true and no page is loading.
                if (loadingMore) item { LoadingMoreRow(loadMoreIndicator) }
                else if (noMore && footer != null) item { footer() }
            }
        }
    }
}

/**
 * The same flow as PagedList, for a three-column staggered grid and without a footer row. Cells
 * are called directly in their (scope, index, item, composer, changed) form.
 */
@Composable
private fun PagedGrid(
    modifier: Modifier, state: LazyStaggeredGridState, refreshing: Boolean, onRefresh: (() -> Unit)?,
    loadingMore: Boolean, noMore: Boolean, onLoadMore: (() -> Unit)?, items: List<Any?>?,
    header: (@Composable () -> Unit)?, empty: (@Composable () -> Unit)?, contentPadding: PaddingValues,
    itemSpacing: Dp, arrangement: Arrangement.Horizontal, userScrollEnabled: Boolean, cell: GridItemSlot,
) {
    val list = items.orEmpty()
    val reached = remember(state, list) {
        derivedStateOf {
            val last = state.layoutInfo.visibleItemsInfo.lastOrNull()
            last != null && list.isNotEmpty() && last.index >= state.layoutInfo.totalItemsCount - 1
        }
    }
    LoadMoreEffect(reached.value, loadingMore, noMore, onLoadMore)
    // Inside, itemSpacing fills the grid's vertical item spacing by position, and arrangement sets
    // the horizontal spacing between columns.
    Refreshable(modifier, refreshing, onRefresh) {
        // Three columns; headers, the empty view and the loading row span them all.
        LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(3), Modifier, state, contentPadding, false,
            itemSpacing, arrangement, userScrollEnabled = userScrollEnabled) {
            if (header != null) item(span = StaggeredGridItemSpan.FullLine) { header() }
            if (list.isEmpty()) {
                if (empty != null) item(span = StaggeredGridItemSpan.FullLine) { empty() }
            } else {
                // Each cell is called with the current composer and changed 0, like the ItemSlot
                // adapter for lists.
                itemsIndexed(list) { index, item -> cell(this, index, item, currentComposer, 0) }
                // No footer follows the last cell; once noMore is true the grid simply ends.
                if (loadingMore) item(span = StaggeredGridItemSpan.FullLine) { LoadingMoreRow(null) }
            }
        }
    }
}
