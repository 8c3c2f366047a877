/*
 * Draws one book row for discover lists in compiled form: a lambda lays out the cover beside a
 * column of title and authors, then runs with the caller's composer.
 */
package app.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.R
import cn.belvolix.data.Book
import widget.NetworkImage

/** A discover list's book row: cover, title and authors; a tap hands the book to [onClick]. */
fun DiscoverBookItem(book: Book, onClick: (Book) -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable { onClick(book) }.padding(horizontal = 18.dp, vertical = 10.dp)) {
            // The cover is fixed at 60x84 dp, and ic_book_default is passed as NetworkImage's
            // third argument.
            NetworkImage(book.coverImage, Modifier.size(60.dp, 84.dp), R.drawable.ic_book_default)
            Spacer(Modifier.width(12.dp))
            Column {
                // A null title shows as empty text, and a long title is cut to one line with an
                // ellipsis.
                Text(book.title ?: "", fontWeight = FontWeight.Bold, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A null author name becomes an empty entry, so names "A" and null give "A,", and
                // a null authorInfo gives "".
                val authors = book.authorInfo?.joinToString(",") { it.userName ?: "" }.orEmpty()
                // The author line is left out when the joined string is empty, for example when
                // there is a single author whose name is null.
                if (authors.isNotEmpty()) Text(authors, color = Color(0xFF4C4C4C), fontSize = 13.sp)
            }
        }
    }
    // changed is passed to the lambda as received.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
