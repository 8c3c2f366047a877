/*
 * Lays out one book in a column: a cover image, a title of at most two lines and, when present, a
 * summary, with the whole column clickable.
 */
package booklist

import androidx.compose.foundation.clickable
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

/** A book entry: cover, title and summary; a tap hands the book's id to [onClick]. */
@Composable
fun BookListItem(book: Book, onClick: (String) -> Unit) {
    // The id passed on is bookIdStr when non-null, else bookId, else empty: bookIdStr null and
    // bookId "12" gives "12", both null give "".
    Column(Modifier.fillMaxWidth().clickable { onClick(book.bookIdStr ?: book.bookId.orEmpty()) }) {
        NetworkImage(book.coverImage, Modifier.fillMaxWidth().aspectRatio(4f / 3f).clip(RoundedCornerShape(4.dp)))
        Text(book.title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // A null or blank summary draws no second line at all, so the title sits alone under the
        // cover.
        if (!book.summary.isNullOrBlank()) {
            Text(book.summary, color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
