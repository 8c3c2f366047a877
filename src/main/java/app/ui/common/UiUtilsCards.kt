// The book card and book row the home lists' restart lambdas call on UiUtils in compiled form
// (composer and changed mask); Compose foundation/material3 and Coil draw them.
package app.ui.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.UiHelpers
import cn.belvolix.data.Book
import widget.NetworkImage

/** The shared book card ([UiHelpers.BookCard]), [coverWidth] dp wide, shown without a tap action. */
fun UiUtils.Companion.BookCard(book: Book, coverWidth: Float, composer: Composer, changed: Int) =
    UiHelpers.BookCard(book, coverWidth, { _: Book -> }, composer, changed)

/** A book row: the cover ([coverWidth] dp wide), then title and authors; tap and long press hand the book on. */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun UiUtils.Companion.BookInfoRow(
    modifier: Modifier, book: Book, coverWidth: Float, onClick: Function1<*, *>, onLongClick: Function1<*, *>,
    composer: Composer, changed: Int, flags: Int,
) {
    val click = onClick as (Book) -> Unit
    val longClick = onLongClick as (Book) -> Unit
    (@Composable {
        Row(modifier.combinedClickable(onLongClick = { longClick(book) }) { click(book) }, verticalAlignment = Alignment.CenterVertically) {
            NetworkImage(book.coverImage, Modifier.width(coverWidth.dp).aspectRatio(3f / 4f))
            Spacer(Modifier.width(9.dp))
            Column {
                Text(book.title.orEmpty(), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(" ")
                Text(authors, Modifier.padding(top = 4.dp), color = Color(0xFF8A8A8D), fontSize = 11.sp, maxLines = 1)
            }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
