package app.ui.widget

// The author page's list pieces (Compose foundation and material3): a refresh/load-more list over the paging list
// (com.bumptech.glide.c_2.h), a network image, and one book row.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import com.bumptech.glide.c_2
import widget.BookCover
import widget.NetworkImage

/**
 * A list with pull to refresh and load-more: [loadingContent] while the first page loads, [errorContent] when it
 * failed, [emptyContent] for no items, [noMoreContent] after the last page.
 */
@Composable
fun <T> RefreshLoadMoreList(
    refreshing: Boolean,
    emptyContent: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
    errorContent: @Composable () -> Unit,
    loadingMoreContent: @Composable () -> Unit,
    items: List<T>?,
    loadingMore: Boolean,
    refreshFailed: Boolean,
    onRefresh: () -> Unit,
    noMore: Boolean,
    onLoadMore: () -> Unit,
    state: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    noMoreContent: @Composable () -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    if (refreshFailed) return errorContent()
    c_2.h(items == null && !refreshing, loadingContent, emptyContent, errorContent, null, items.orEmpty(), false,
        refreshing, onRefresh, false, noMore, onLoadMore, state, contentPadding, verticalArrangement, itemContent)
    if (loadingMore) loadingMoreContent() else if (noMore && !items.isNullOrEmpty()) noMoreContent()
}

/** The image at [url], [placeholder] (a drawable id) while it loads or when it fails. */
@Composable
fun RemoteImage(url: String?, placeholder: Int, modifier: Modifier = Modifier) = NetworkImage(url, modifier, placeholder)

/** One book: cover, title, authors and intro; a tap runs [onClick], "阅读" [onRead], "分享" [onShare]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BookItem(
    book: Book,
    openWeb: (String) -> Unit,
    onRead: (Book) -> Unit,
    onClick: (Book) -> Unit,
    onShare: (Book) -> Unit,
    onAddToShelf: (Book) -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable { onClick(book) }.padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
        BookCover(Modifier.width(60.dp), book.coverImage, Color(0xFFF7F7F7), Color(0x1A000000))
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(book.title.orEmpty(), color = Color(0xFF000000), fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
            if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 1)
            Text(book.summary.orEmpty(), color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                Text("阅读", Modifier.clickable { onRead(book) }, color = Color(0xFFC30D23), fontSize = 13.sp)
                Text("分享", Modifier.clickable { onShare(book) }, color = Color(0x993C3C43), fontSize = 13.sp)
            }
        }
    }
}
