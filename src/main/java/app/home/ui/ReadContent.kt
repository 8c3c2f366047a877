package app.home.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.LoadingMoreView
import app.ui.widget.LoadingView
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.home.ReadViewModel
import uistate.ReadUiState

/**
 * The read tab's page: the category tabs of [uiState] (tapping one loads its books page 1), then
 * the special topics (one opens in [openSpecial]), then the books on [listState]; reaching the end
 * loads the next page until there is no more. A book opens by id in [openBookArchive]; back goes
 * to [onBack].
 */
@Composable
fun ReadContent(
    modifier: Modifier,
    onPageDown: () -> Unit,
    onPageUp: () -> Unit,
    model: ReadViewModel,
    listState: LazyListState,
    swipeListState: LazyListState,
    uiState: ReadUiState,
    openSpecial: (String, String, String) -> Unit,
    authorAdditional: (String) -> Unit,
    onCategory: (Any?) -> Unit,
    onBack: () -> Unit,
    openBookArchive: (String) -> Unit,
    onItemClick: (Int, String) -> Unit
) {
    BackHandler { onBack() }
    val tabs = uiState.categoryData?.latestTabList.orEmpty()
    val selected = remember { mutableIntStateOf(0) }
    val tabId = tabs.getOrNull(selected.intValue)?.id
    Column(modifier.fillMaxSize()) {
        PageList(tabs.map { it.name.orEmpty() }, selected.intValue) { index, _ ->
            selected.intValue = index
            model.loadCategoryBooks(tabs[index].id, null, "1", null, null)
        }
        // The special topics (精选): tapping one opens its book list (id, name, cover) in [openSpecial].
        val specials = uiState.categoryData?.specialSecondTabList.orEmpty()
        if (specials.isNotEmpty()) PageList(specials.map { it.secondCategoryName.orEmpty() }, -1) { index, name ->
            specials[index].let { openSpecial(it.secondCategoryId.orEmpty(), name, it.coverImage.orEmpty()) }
        }
        val items = uiState.items
        if (items == null || uiState.isLoading) {
            LoadingView()
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            items(items.filterIsInstance<Book>()) { book ->
                Column(Modifier.fillMaxWidth().clickable { (book.bookIdStr ?: book.bookId)?.let(openBookArchive) }.padding(18.dp, 9.dp)) {
                    Text(book.title.orEmpty(), color = Color(0xFF000000), fontSize = 15.sp)
                    val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
                    if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 12.sp)
                }
            }
            if (!uiState.noMoreData) item {
                LoadingMoreView()
                // The footer showing means the end is reached: the next page of the selected tab.
                LaunchedEffect(items.size) { model.updateCategoryBooks(tabId, null, "1", null, null) }
            }
        }
    }
}
