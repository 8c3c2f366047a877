package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import coil.compose.AsyncImage

// The sub-category list's rows (BookItemContent's layouts, Compose foundation and material3) and
// its header.

private val titleColor = Color(0xFF000000)
private val hintColor = Color(0x993C3C43)

private fun Book.authors() = authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")

/** The list's header: the category's cover [image], [name] and [description]. */
@Composable
fun VideoListHeader(image: String?, name: String?, description: String?) {
    Column(Modifier.fillMaxWidth().padding(18.dp, 9.dp)) {
        if (!image.isNullOrEmpty()) AsyncImage(image, name, Modifier.fillMaxWidth().aspectRatio(2f).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
        Text(name.orEmpty(), Modifier.padding(top = 9.dp), color = titleColor, fontSize = 18.sp)
        if (!description.isNullOrEmpty()) Text(description, color = hintColor, fontSize = 13.sp)
    }
}

/** A video (content type 2): the cover [coverWidth] px wide, the title, then its tags for [onTag]. */
@Composable
internal fun BookListItem(modifier: Modifier, book: Book, coverWidth: Float, onTag: (String) -> Unit, onClick: (Book) -> Unit) {
    val width = with(LocalDensity.current) { coverWidth.toDp() }
    Column(modifier.clickable { onClick(book) }) {
        AsyncImage(book.coverImage, book.title, Modifier.width(width).aspectRatio(16f / 9f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
        Text(book.title.orEmpty(), color = titleColor, fontSize = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Row {
            book.tags.orEmpty().forEach { tag ->
                Text(tag, Modifier.clickable { onTag(tag) }.padding(end = 9.dp), color = hintColor, fontSize = 12.sp)
            }
        }
    }
}

/**
 * A short video (content type 3): tapping runs [onClick]; its button opens a free one in [onFree]
 * and hands any other to [onPlay] (the player handler, which checks the read gate).
 */
@Composable
internal fun BookDetailRow(
    modifier: Modifier, book: Book, onClick: () -> Unit, onFree: (Book) -> Unit, onPlay: (Book) -> Unit,
) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(book.coverImage, book.title, Modifier.width(90.dp).aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
        Column(Modifier.padding(start = 12.dp)) {
            Text(book.title.orEmpty(), color = titleColor, fontSize = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(book.authors(), color = hintColor, fontSize = 12.sp)
            Text(if (book.isFree) "免费" else "播放", Modifier.clickable {
                if (book.isFree) onFree(book) else onPlay(book)
            }.padding(vertical = 6.dp), color = Color(0xFFC30D23), fontSize = 13.sp)
        }
    }
}

/** A book or audio row: cover, title, authors and summary; tapping runs [onClick]. */
@Composable
internal fun BookSummaryItem(modifier: Modifier, book: Book, onClick: () -> Unit) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(book.coverImage, book.title, Modifier.width(72.dp).aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
        Column(Modifier.padding(start = 12.dp)) {
            Text(book.title.orEmpty(), color = titleColor, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(book.authors(), color = hintColor, fontSize = 12.sp)
            Text(book.summary.orEmpty(), color = hintColor, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * A book's tap: nothing while the read gate [canRead] blocks it (true); a VIP book
 * (readPermission 0) opens in the reader with the user in [openVip], any other opens its page by
 * id in [openArchive]; a book with no id plays its file link in [stream].
 */
internal fun handleBookClick(book: Book, canRead: (Any?) -> Any, openVip: (Book) -> Unit, openArchive: (String) -> Unit, stream: (Book) -> Unit) {
    if (canRead(book.readPermission) as Boolean) return
    val id = book.bookIdStr ?: book.bookId
    when {
        id == null -> stream(book)
        book.readPermission == 0 -> openVip(book)
        else -> openArchive(id)
    }
}
