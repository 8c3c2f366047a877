package app.home.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home2.VideoUiState
import app.ui.components.UiHelpers
import app.ui.widget.LoadingView
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.home.VideoViewModel
import kotlinx.coroutines.launch

/**
 * The listen tab's page on [scrollState] (the video page of BookListItemContent, kind 2): a tab
 * row, "热门" first when there are tags, then one tab per second category with books (a missing
 * name falls back by cardSize); tapping a tab scrolls to its block. A tag opens in [openTag]; a
 * category's title hands (id, cover, name, description) to [listUI]; an audio book (content type
 * 4) goes to [onItemClick], any other book to [onOpenWeb].
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun PlayerStateLambda(
    model: VideoViewModel,
    uiState: State<VideoUiState>,
    scrollState: LazyListState,
    modifier: Modifier,
    openTag: (String) -> Unit,
    onOpenWeb: (Any?) -> Any?,
    onItemClick: (Any?) -> Unit,
    listUI: Function4<Any?, Any?, Any?, Any?, Unit>,
) {
    val homeData = uiState.value.homeData
    if (homeData == null) {
        LoadingView()
        return
    }
    val tags = homeData.tagList
    val sections = homeData.showBookCategorySecondList.orEmpty().filter { it.bookList != null }
    val tabs = ArrayList<String>()
    if (tags != null) tabs.add("热门")
    for (second in sections) {
        tabs.add(second.secondCategoryName ?: when (second.cardSize) { 4 -> ""; 5 -> "现场"; else -> "墨韵原声" })
    }
    val selected = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    LazyColumn(modifier.fillMaxSize(), state = scrollState) {
        stickyHeader {
            // The tab row is item 0, so tab i's block is item i + 1.
            PageList(tabs, selected.intValue) { index, _ ->
                selected.intValue = index
                scope.launch { scrollState.animateScrollToItem(index + 1) }
            }
        }
        if (tags != null) item {
            FlowRow(Modifier.fillMaxWidth().padding(18.dp, 9.dp), horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                tags.forEach { tag ->
                    Text(tag, Modifier.clickable { openTag(tag) }.padding(vertical = 6.dp), color = Color(0xFF000000), fontSize = 14.sp)
                }
            }
        }
        items(sections) { section ->
            val books = section.bookList.orEmpty()
            val title = section.secondCategoryName.orEmpty()
            Column(Modifier.clickable { listUI(section.secondCategoryId.orEmpty(), section.coverImage, title, section.description) }) {
                UiHelpers.CategoryGrid(title, books, rememberLazyListState()) {
                    items(books) { book ->
                        UiHelpers.BookCard(book, 90.dp) { b: Book -> if (b.contentType == 4) onItemClick(b) else onOpenWeb(b) }
                    }
                }
            }
        }
    }
}
