package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.pxToDp
import cn.belvolix.data.Book
import widget.NetworkImage

/**
 * A book as its cover, [coverWidth] px wide at 3:4, with its title and authors below. A tap on
 * the cover or title hands the book to [onClick]; a tap on the authors hands their names to
 * [onTextClick].
 */
@Composable
fun BookCoverRatio(book: Book, coverWidth: Float, onTextClick: (Any?) -> Any?, onClick: (Any?) -> Any?) {
    Column(Modifier.width(coverWidth.pxToDp())) {
        NetworkImage(book.coverImage, Modifier.clickable { onClick(book) }.width(coverWidth.pxToDp()).aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)))
        Text(book.title.orEmpty(), Modifier.clickable { onClick(book) }.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
        if (authors.isNotEmpty()) {
            Text(authors, Modifier.clickable { onTextClick(authors) }, color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
