package cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import widget.NetworkImage

/**
 * A listening card: cover, title and authors. A tap hands the book's id to [onClick], a long
 * press hands the book to [onLongClick], and its play label hands the book to [onRefresh].
 * [onSwipeAction] is the read-permission gate the card was made with.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun BookCard(book: Book, onClick: (String) -> Unit, onLongClick: (Any?) -> Unit, onRefresh: (Any?) -> Unit, onSwipeAction: (Any?) -> Any) {
    Column(
        Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { onLongClick(book) },
            onClick = { onClick(book.bookIdStr ?: book.bookId.orEmpty()) },
        )
    ) {
        NetworkImage(book.coverImage, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(4.dp)))
        Text(book.title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
        if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text("▶ 播放", Modifier.clickable { onRefresh(book) }.padding(vertical = 4.dp), color = Color(0xFFC30D23), fontSize = 12.sp)
    }
}
