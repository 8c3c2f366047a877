/*
 * Draws one shelf cell in the caller's composer: a tappable column holding the book's cover and
 * its title.
 */
package app.shelf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.R
import cn.belvolix.data.Book
import widget.NetworkImage

/** A shelf cell: the book's cover over its title; a tap hands the book to [onClick]. */
fun ShelfBookItem(book: Book, onClick: (Book) -> Unit, composer: Composer, changed: Int) {
    // The click sits before the padding, so the whole cell, padding included, is tappable.
    val content: @Composable () -> Unit = {
        Column(Modifier.clickable { onClick(book) }.padding(6.dp)) {
            // The cover's height is its width divided by 0.84615386, so it is taller than wide.
            NetworkImage(book.coverImage, Modifier.fillMaxWidth().aspectRatio(0.84615386f), R.drawable.ic_book_default)
            Text(book.title ?: "", Modifier.padding(top = 6.dp), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
    // The caller's changed flags are passed on here rather than 0.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
