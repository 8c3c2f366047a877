/*
 * Builds the all-results tab as one LazyColumn. If every section is empty it adds a message first;
 * then come categories, title matches, full-text matches and authors, in that order. Each section
 * is added only when its list has entries. Section headers show the server's total in brackets.
 * Their more link goes to onCategoryMore for categories, or to onSelectType with the matching
 * SearchType otherwise. Both book sections go through the private books helper, which converts
 * each entry with toBook and draws a SearchBookRow.
 */
package searchall

// The search's "全部" tab (Compose foundation and material3): categories, books by title, books by content and
// authors, each section with "更多" leading to its own tab.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.ui.AuthorItem
import app.search.ui.SearchType
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchAuthor
import cn.belvolix.data.SearchBookPage
import cn.belvolix.data.toBook
import cn.belvolix.data.toSearchAuthor
import resultlist.SearchBookRow

/**
 * [response] for [query]: a book row opens the book ([openArticle] with its id), "⋯" runs [onMore]; a category
 * hands (id, name, description, cover) to [categoryItemClick]; an author is drawn by [onAuthorClick] when given.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SearchAllResult(
    response: SearchAllResponse?,
    query: String,
    openWeb: (String) -> Unit,
    onMore: (String) -> Unit,
    openArticle: (String) -> Unit,
    openColumn: (String) -> Unit,
    onCategoryMore: () -> Unit,
    categoryItemClick: (String, String, String, String) -> Unit,
    onAuthorClick: (@Composable (SearchAuthor) -> Unit)?,
    onSelectType: (SearchType) -> Unit,
) {
    // A null response or section gives an empty list, so the checks below only ever see lists.
    val categories = response?.categories?.list.orEmpty()
    // Authors are converted once here, so the emptiness check and the items call share the same
    // list.
    val authors = response?.authors?.list.orEmpty().map { it.toSearchAuthor() }
    LazyColumn(Modifier.fillMaxSize()) {
        // The message shows only when all four sections are empty; a null response counts as
        // empty.
        if (categories.isEmpty() && authors.isEmpty() && response?.booksByTitle?.list.isNullOrEmpty() &&
            response?.booksByContent?.list.isNullOrEmpty()) {
            item { Text("没有找到相关内容", Modifier.fillMaxWidth().padding(36.dp), color = Color(0x993C3C43), fontSize = 14.sp) }
        }
        if (categories.isNotEmpty()) {
            // A missing total shows as 0.
            item { Header("栏目", response?.categories?.total ?: 0, onCategoryMore) }
            items(categories) { c ->
                Text(c.secondCategoryName.orEmpty(), Modifier.fillMaxWidth().clickable {
                    // The numeric id is turned into a string, and missing fields pass as empty
                    // strings.
                    categoryItemClick(c.secondCategoryId?.toString().orEmpty(), c.secondCategoryName.orEmpty(), c.description.orEmpty(), c.coverImage.orEmpty())
                }.padding(horizontal = 18.dp, vertical = 9.dp), color = Color(0xFF000000), fontSize = 14.sp)
            }
        }
        // Title matches come before full-text matches, and each more link switches to that type's
        // tab.
        books("标题", response?.booksByTitle, { onSelectType(SearchType.TITLE) }, openArticle, onMore)
        books("全文", response?.booksByContent, { onSelectType(SearchType.FULL_TEXT) }, openArticle, onMore)
        if (authors.isNotEmpty()) {
            item { Header("作者", response?.authors?.total ?: 0) { onSelectType(SearchType.AUTHOR) } }
            // A renderer given by the caller replaces the default AuthorItem for every author.
            items(authors) { a -> if (onAuthorClick != null) onAuthorClick(a) else AuthorItem(a) }
        }
    }
}

private fun LazyListScope.books(title: String, page: SearchBookPage?, onAll: () -> Unit, open: (String) -> Unit, onMore: (String) -> Unit) {
    val list = page?.list.orEmpty()
    // An empty or missing page adds neither a header nor any rows.
    if (list.isEmpty()) return
    item { Header(title, page?.total ?: 0, onAll) }
    // open and onMore pass straight through, so book taps act as they do on the typed tabs.
    items(list) { SearchBookRow(it.toBook(), open, onMore) }
}

@Composable
private fun Header(title: String, total: Int, onAll: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp)) {
        // The title and total read as, for example, 标题(12) for 12 matches; weight(1f) pushes the
        // link to the end.
        Text("$title($total)", Modifier.weight(1f), color = Color(0xFF000000), fontSize = 16.sp)
        // The more link is the only clickable part of the header.
        Text("更多", Modifier.clickable(onClick = onAll), color = Color(0xFFC30D23), fontSize = 13.sp)
    }
}
