/*
 * Maps one search tab's state onto the named arguments of c_2.h. The loading flag is true only
 * while no list has arrived and a refresh is running. noMoreData is the inverse of loadMore, and a
 * retry calls onSearch. The list arrives as List<Any?> and is cast unchecked to List<Book>, so
 * callers must pass books. Each item is drawn as a SearchBookRow: a tap calls openArticle and the
 * more mark calls onMore.
 */
package resultlist

// One typed search tab (books by title or by content) over the paging list (com.bumptech.glide.c_2.h).

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import app.ui.widget.LoadingView
import cn.belvolix.data.Book
import cn.belvolix.data.SearchResultData
import com.bumptech.glide.c_2

/** The found books: pull to refresh runs [onRefresh], the list's end [onLoadMore]; a failed load retries with [onSearch]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun SearchResultList(
    loadMore: Boolean, list: List<Any?>?, refreshing: Boolean, loading: Boolean, searching: Boolean,
    onSearch: () -> Unit, onRefresh: () -> Unit, onLoadMore: () -> Unit, data: SearchResultData?,
    openWeb: (String) -> Unit, onMore: (String) -> Unit, openArticle: (String) -> Unit, openColumn: (String) -> Unit,
) = c_2.h(
    loading = list == null && refreshing, loadingContent = { LoadingView() }, emptyContent = { EmptyView() },
    errorContent = { ErrorView(onRetry = onSearch) }, items = list as List<Book>?, refreshing = refreshing,
    onRefresh = onRefresh, loadingMore = loading, noMoreData = !loadMore, onLoadMore = onLoadMore,
    contentPadding = PaddingValues(vertical = 9.dp),
) { SearchBookRow(it, openArticle, onMore) }

/** A found book: title, authors and summary; a tap opens it ([open] with its id), "⋯" runs [onMore]. */
@Composable
fun SearchBookRow(book: Book, open: (String) -> Unit, onMore: (String) -> Unit) {
    // bookIdStr wins when present, then bookId, then an empty string, so both callbacks get a
    // non-null id. For example, bookIdStr null and bookId "42" give "42".
    val id = book.bookIdStr ?: book.bookId.orEmpty()
    // clickable comes before padding, so the whole padded row takes the tap, not just its text.
    Row(Modifier.fillMaxWidth().clickable { open(id) }.padding(horizontal = 18.dp, vertical = 9.dp)) {
        // weight(1f) gives the text column the width left after the more mark is measured.
        Column(Modifier.weight(1f)) {
            // A missing title shows as an empty line; a long one is cut to one line with an
            // ellipsis.
            Text(book.title.orEmpty(), color = Color(0xFF000000), fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Authors without a userName are dropped, so names A, null, B join to "A B".
            val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(" ")
            // The authors line is skipped when no author has a name.
            if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 1)
            // The summary shows only when it is non-null and non-empty, capped at two lines.
            if (!book.summary.isNullOrEmpty()) Text(book.summary, color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        // The more mark is its own click target and passes the same id as the row tap.
        Text("⋯", Modifier.clickable { onMore(id) }.padding(start = 9.dp), color = Color(0x993C3C43), fontSize = 15.sp)
    }
}
