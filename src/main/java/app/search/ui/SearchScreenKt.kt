/*
 * Builds the Compose search screen: a query field with a cancel button, hot-search and history
 * sections shown before any result arrives, then a five-tab result area. SearchScreen holds the
 * query text, the selected tab and a copy of the history list. It sends searches to
 * SearchViewModel and routes each tab to SearchAllResult, SearchResultList, AuthorListScreen or
 * CategoryListScreen. The author and category tabs get their own view models through hiltViewModel
 * and reload whenever the query passed to them changes. Result actions such as opening an article
 * or column, sharing, reporting and the item menu are called on the hosting ComponentActivity.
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
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.data.SearchAuthor
import cn.belvolix.data.SearchResultData
import cn.belvolix.viewmodel.search.SearchAuthorListViewModel
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel
import cn.belvolix.viewmodel.search.SearchViewModel
import com.bumptech.glide.h
import com.bumptech.glide.i
import com.google.accompanist.flowlayout.FlowRow
import common.ContentBox
import session.UserSession
import theme.LocalWindowInsets
import modifier.clearFocusOnClick
import ext.statusBarPadding
import resultlist.SearchResultList
import searchall.SearchAllResult
import theme.MediumFontFamily
import theme.RegularFontFamily
import widget.LoadingDialog
import widget.NetworkImage
import theme.PrimaryFontFamily

/**
 * Draws one equal-width cell per item inside a grey strip. Tapping a cell reports its index
 * through onSelect, and only the cell whose index equals selected is drawn in the highlight
 * colour. A selected value outside the items' range highlights no cell. Clicks show no ripple
 * because indication is null.
 */
@Composable
fun CategoryTabRow(items: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    // Modifier order matters here. The padding before background pulls the grey strip in 18dp from
    // each side. The padding after background adds 8dp of vertical space inside the strip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 6.dp, end = 18.dp)
            .background(Color(0xFFF5F5F5))
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Every cell takes weight(1f), so the cells fill the whole row and SpaceBetween has no
            // spare room to share out. With the five tabs used by SearchScreen, each cell gets one
            // fifth of the width.
            items.forEachIndexed { index, s ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onSelect(index) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = s,
                        color = Color(if (index == selected) 0xFFC30D23 else 0xFF000000),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = RegularFontFamily,
                            lineHeight = 15.sp
                        )
                    )
                }
            }
        }
    }
}

/** 作者搜索结果列表 —— 每个作者一行，显示昵称+作品概览 */
@Composable
fun AuthorListScreen(
    query: String,
    model: SearchAuthorListViewModel,
    onItemClick: (@Composable (SearchAuthor) -> Unit)? = null
) {
    // Recomposes each time the author view model's state emits. Collection pauses while the
    // lifecycle is below STARTED.
    val txt by model.state.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Bottom inset so the last items are not covered by the navigation bar
    val navigationBarHeight = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // Runs on first composition and again whenever query changes, cancelling the previous run.
    // Every refresh and loadMore call in this file passes 0 as the first argument.
    LaunchedEffect(query) { model.refresh(0, query) }

    val authors = txt.list
    val loadMore = txt.loadMore
    val refresh = txt.refreshing
    val loading = txt.loading
    // canLoad is read from the state's delete flag, a flag with the same name that SearchScreen
    // uses to decide when to show LoadingDialog.
    val canLoad = txt.delete
    val padding = 18.dp

    // The bottom padding adds the navigation-bar inset to the 18dp margin. For example, a 24dp
    // inset gives 42dp. Top padding is 0, so the first row sits directly below the tab row.
    val contentPadding = PaddingValues(
        start = padding,
        top = 0.dp,
        end = padding,
        bottom = navigationBarHeight + padding
    )

    // All arguments to h are positional. The refresh and load-more lambdas read the current query
    // each time they run. Keys come from author.hashCode(). The last lambda picks what each row
    // shows: the caller's onItemClick when one is given, otherwise the default AuthorItem.
    h(
        false,
        loadMore,
        {},
        {},
        {},
        null,
        authors,
        loading,
        false,
        refresh,
        { model.refresh(0, query) },
        canLoad,
        { model.loadMore(0, query) },
        null,
        listState,
        false,
        contentPadding,
        null,
        null,
        { author: SearchAuthor -> author.hashCode() },
        null,
        { author: SearchAuthor ->
            if (onItemClick != null) {
                // onItemClick is itself composable, so the caller renders the entire row and
                // AuthorItem is not drawn.
                onItemClick(author)
            } else {
                // The default row is built with the empty onClick default, so tapping it does
                // nothing.
                AuthorItem(author)
            }
        }
    )
}

/**
 * Works like AuthorListScreen but for categories, using a grid state. It reloads when the query
 * changes, passes refresh and load-more lambdas bound to that query, and renders each item with
 * CategoryItem, passing categoryItemClick through with its four strings.
 */
@Composable
fun CategoryListScreen(
    query: String,
    categoryItemClick: (String, String, String, String) -> Unit,
    model: SearchCategoryListViewModel
) {
    val txt by model.state.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    val navigationBarHeight = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // Same reload rule as the author list: this runs on first composition and on every change of
    // query.
    LaunchedEffect(query) { model.refresh(0, query) }

    val categories = txt.list

    val padding = 18.dp
    // Top padding is 8dp here, where the author list uses 0. The bottom again adds the
    // navigation-bar inset to 18dp.
    val contentPadding = PaddingValues(
        start = padding,
        top = 8.dp,
        end = padding,
        bottom = navigationBarHeight + padding
    )

    i(
        false,
        txt.loadMore,
        {},
        {},
        {},
        null,
        categories,
        txt.loading,
        txt.refreshing,
        { model.refresh(0, query) },
        txt.delete,
        { model.loadMore(0, query) },
        null,
        gridState,
        false,
        contentPadding,
        11,
        Arrangement.spacedBy(17.dp),
        null,
        null,
        { item -> CategoryItem(item, categoryItemClick) }
    )
}

/**
 * A grey rounded chip that hands its own text back to onClick, so callers can reuse the text as
 * the query. The text stays on one line and ends with an ellipsis when it is too long. Spacers put
 * 17dp on each side and 6dp above and below, so the chip's size follows its text.
 */
@Composable
fun HistoryChip(
    text: String,
    onClick: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .background(Color(0xFFEEEEEF), RoundedCornerShape(2.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick(text) }
    ) {
        Column(modifier = Modifier) {
            Spacer(modifier = Modifier.height(6.dp))
            Row(modifier = Modifier) {
                Spacer(modifier = Modifier.width(17.dp))
                Text(
                    text = text,
                    color = Color(0xFF4D4E4C),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontFamily = RegularFontFamily,
                        lineHeight = 13.sp
                    )
                )
                Spacer(modifier = Modifier.width(17.dp))
            }
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}

/**
 * Plain single-line text with no background. Like HistoryChip, it passes its own text to onClick
 * when tapped.
 */
@Composable
fun SuggestionItem(
    text: String,
    onClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { onClick(text) },
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF000000),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 13.sp,
                fontFamily = RegularFontFamily,
                lineHeight = 13.sp
            )
        )
    }
}

/** 展示一个搜索历史区块 */
@Composable
fun SearchHistorySection(
    header: String,
    items: List<String>?,
    onClear: () -> Unit,
    onClick: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
        Spacer(modifier = Modifier.height(30.dp))
        // The title is defined once as a lambda so both branches show the same header. The clear
        // action is added only when items are present, so onClear can never fire on an empty
        // history.
        val title: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(header, modifier = Modifier.weight(1f))
                if (!items.isNullOrEmpty()) {
                    Text("清除", modifier = Modifier.clickable { onClear() })
                }
            }
        }
        // A null list and an empty list are handled the same way.
        if (!items.isNullOrEmpty()) {
            title()
            Spacer(modifier = Modifier.height(30.dp))
            // FlowRow wraps chips onto new lines, with 15dp between chips on a line and 10dp
            // between lines.
            FlowRow(mainAxisSpacing = 15.dp, crossAxisSpacing = 10.dp) {
                items.forEach {
                    HistoryChip(it, onClick)
                }
            }
        } else {
            // An empty or null history still shows the header, inside ContentBox, with no chips
            // and no clear action.
            ContentBox(Modifier, content = { title() })
        }
    }
}

/** 展示搜索热词 */
@Composable
fun HotSearchSection(
    header: String,
    items: List<String>?,
    onClick: (String) -> Unit
) {
    // Same layout as the history section but with a 13dp top gap instead of 30dp and no clear
    // action.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
        Spacer(modifier = Modifier.height(13.dp))
        val title: @Composable () -> Unit = { Text(header) }
        if (!items.isNullOrEmpty()) {
            title()
            Spacer(modifier = Modifier.height(30.dp))
            // Suggestions are spaced more loosely than history chips: 22dp along a line and 15dp
            // between lines.
            FlowRow(mainAxisSpacing = 22.dp, crossAxisSpacing = 15.dp) {
                items.forEach {
                    SuggestionItem(it, onClick)
                }
            }
        } else {
            ContentBox(Modifier, content = { title() })
        }
    }
}

/**
 * A tinted rounded card with a 46dp avatar cropped to a circle, the author's name, and an optional
 * summary. A null userName is shown as empty text.
 */
@Composable
fun AuthorItem(author: SearchAuthor, onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xABEEEEEF), RoundedCornerShape(4.dp))
    ) {
        // padding comes before clickable, so the 12dp strips above and below the content sit
        // outside the tappable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(author.avatar, Modifier.size(46.dp).clip(CircleShape), 2131230926)
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = author.userName ?: "",
                    color = Color(0xFF000000),
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontFamily = MediumFontFamily,
                        lineHeight = 15.sp
                    )
                )
                // isNullOrBlank also hides a summary made only of whitespace, along with its 4dp
                // spacer. When shown, the summary is cut to two lines.
                if (!author.worksSummary.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = author.worksSummary ?: "",
                        color = Color(0x993C3C43),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = RegularFontFamily,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * 搜索界面（基于 Compose）。
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    openWeb: (String) -> Unit,
    categoryListUI: (String) -> Unit,
    categoryItemClick: (String, String, String, String) -> Unit,
    onAuthorClick: (@Composable (SearchAuthor) -> Unit)? = null,
    model: SearchViewModel = hiltViewModel()
) {

    // The composition's context is cast to ComponentActivity, and the open, share, report and menu
    // actions below are called on it. If the context is not a ComponentActivity, the cast throws
    // ClassCastException.
    val hiscache = LocalContext.current as ComponentActivity
    val owner = LocalLifecycleOwner.current
    // History is collected with collectAsState, which keeps collecting whatever the lifecycle
    // state. uiState uses lifecycle-aware collection.
    val history by model.searchHistory.collectAsState()
    val uiState = model.uiState.collectAsStateWithLifecycle()

    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, _ -> }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // Snapshot copy of the search history, refreshed whenever the flow emits
    val historyList = remember { mutableStateListOf<String>() }
    // selectedTab survives recomposition but is not saved across recreation, unlike the query
    // below, which is saved.
    var selectedTab = remember { mutableIntStateOf(0) }

    // Runs each time history emits. Clearing and refilling keeps the same list instance and keeps
    // each entry's searchValue in flow order.
    LaunchedEffect(history) {
        historyList.clear()
        historyList.addAll(history.map { it.searchValue })
    }

    val search: (String) -> Unit = { keyword -> model.search(keyword) }
    val searchByType: (String, SearchType) -> Unit = { keyword, type -> model.request(keyword, type) }
    val refreshByType: (String, SearchType) -> Unit = { keyword, type -> model.refreshTab(keyword, type) }
    val loadMoreByType: (String, SearchType) -> Unit = { keyword, type -> model.loadMoreTab(keyword, type) }
    val openColumn: (String) -> Unit = { id -> hiscache.openColumn(id) }
    val openArticle: (String) -> Unit = { id -> hiscache.openArticle(id) }
    val shareResult: (String) -> Unit = { id -> hiscache.shareResult(id) }
    val reportResult: (String) -> Unit = { id -> hiscache.reportResult(id) }
    // Read directly from uiState during composition. A null value means no result has arrived yet
    // and selects the suggestions-and-history view.
    val data = model.uiState.value.data as SearchResultData?
    val onMore: (String) -> Unit = { id -> hiscache.showResultMenu(id, data, shareResult, reportResult) }

    // The Saver stores only the string, so the typed text survives configuration changes and
    // saved-state restore, and is restored into a new MutableState. It starts as an empty string.
    var query = rememberSaveable(
        saver = Saver<MutableState<String>, String>(
            save = { it.value },
            restore = { mutableStateOf(it) }
        )
    ) { mutableStateOf("") }
    // Tab positions must match SearchType declaration order, because an index becomes
    // SearchType.values()[index] and the result area branches on ordinal 0 to 4. For example,
    // tapping "作者" gives index 3, which maps to the fourth SearchType and shows AuthorListScreen.
    var tabs = listOf("全部", "标题", "全文", "作者", "栏目")
    val txt by uiState

    // The outer Box lets LoadingDialog, declared after the Column, draw on top of the whole
    // screen.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF))) {
        Column(
            modifier = Modifier
                .clearFocusOnClick()
                .statusBarPadding()
                .fillMaxSize()
                .background(Color(0xFFFFFFFF))
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(18.dp))
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(33.dp)
                        .clearFocusOnClick(),
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xABEEEEEF)
                ) {
                    // Every keystroke updates query.value but does not search. A search runs only
                    // when the keyboard's search action fires, using the text at that moment.
                    BasicTextField(
                        value = query.value,
                        onValueChange = { query.value = it },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { model.search(query.value) })
                    )
                }
                // The cancel area only calls onBack. It does not clear the query or the results.
                Box(
                    modifier = Modifier
                        .height(33.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = "取消",
                            color = Color(0xFF000000),
                            fontWeight = FontWeight.Medium,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = MediumFontFamily,
                                lineHeight = 16.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(18.dp))
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            Box(modifier = Modifier.fillMaxSize()) {
                if (data == null) {
                    // No search yet: show suggestions and history
                    Column(modifier = Modifier) {
                        // Suggestions come from UserSession. If suggestData or its suggests is
                        // null, the hot-search header shows without items.
                        val suggests = UserSession.suggestData?.suggests
                        // Both sections first copy the picked word into the text field so it shows
                        // the term, then search with it.
                        HotSearchSection(
                            "搜搜看",
                            suggests,
                            { text ->
                                query.value = text
                                search(text)
                            }
                        )
                        SearchHistorySection(
                            "搜索历史",
                            historyList,
                            { model.clearHistory() },
                            { text ->
                                query.value = text
                                search(text)
                            }
                        )
                    }
                } else {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Tapping a tab stores its index and requests that type using data.query,
                        // or an empty string when it is null. Text typed but not yet submitted is
                        // not used.
                        CategoryTabRow(tabs, selectedTab.intValue, { index ->
                            selectedTab.intValue = index
                            searchByType(data.query ?: "", SearchType.values()[index])
                        })
                        // Worked out again on every recomposition from selectedTab, so changing
                        // the tab immediately swaps the branch below.
                        val type = SearchType.values()[selectedTab.intValue]
                        when (type.ordinal) {
                            // The last lambda lets the all-results view switch tabs: it stores the
                            // chosen type's ordinal and requests that type, the same path as
                            // tapping the tab row.
                            0 -> SearchAllResult(
                                data.searchAllResponse,
                                data.query ?: "",
                                { url: String -> openWeb(url) },
                                onMore,
                                { id: String -> openArticle(id) },
                                { id: String -> openColumn(id) },
                                { categoryListUI(data.query ?: "") },
                                categoryItemClick,
                                onAuthorClick,
                                { selected: SearchType ->
                                    selectedTab.intValue = selected.ordinal
                                    searchByType(data.query ?: "", selected)
                                }
                            )
                            // Tabs 1 and 2 are wired identically and differ only in the captured
                            // type. Both read list, paging and loading flags from the shared
                            // uiState.
                            1 -> SearchResultList(
                                txt.loadMore,
                                txt.list,
                                txt.refreshing,
                                txt.loading,
                                txt.delete,
                                { searchByType(data.query ?: "", type) },
                                { refreshByType(data.query ?: "", type) },
                                { loadMoreByType(data.query ?: "", type) },
                                data,
                                { url: String -> openWeb(url) },
                                onMore,
                                { id: String -> openArticle(id) },
                                { id: String -> openColumn(id) }
                            )
                            2 -> SearchResultList(
                                txt.loadMore,
                                txt.list,
                                txt.refreshing,
                                txt.loading,
                                txt.delete,
                                { searchByType(data.query ?: "", type) },
                                { refreshByType(data.query ?: "", type) },
                                { loadMoreByType(data.query ?: "", type) },
                                data,
                                { url: String -> openWeb(url) },
                                onMore,
                                { id: String -> openArticle(id) },
                                { id: String -> openColumn(id) }
                            )
                            // hiltViewModel() asks the nearest ViewModelStoreOwner, so the same
                            // author view model is returned each time this tab is shown while that
                            // owner lives. The category tab below follows the same rule.
                            3 -> AuthorListScreen(data.query ?: "", hiltViewModel(), onAuthorClick)
                            4 -> CategoryListScreen(data.query ?: "", categoryItemClick, hiltViewModel())
                            else -> {}
                        }
                    }
                }
            }
        }
        // Shown over the entire screen whenever the search state's delete flag is true, including
        // before any result exists.
        if (txt.delete) {
            LoadingDialog()
        }
    }
}
