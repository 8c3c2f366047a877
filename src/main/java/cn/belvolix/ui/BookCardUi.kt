package cn.belvolix.ui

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import coil.compose.AsyncImage

// The home list's book card and book summary (the app's own composables that app/home's
// BookCardSection hands on to): a tap hands the book to onSelect.
object BookCardUi {
    /** The book's cover (3:4, as wide as [modifier] lets it) with its title below. */
    @Composable
    fun BookCard(modifier: Modifier, book: Book, onSelect: (Book) -> Unit) {
        Column(modifier.clickable { onSelect(book) }) {
            AsyncImage(book.coverImage, book.title, Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Text(book.title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }

    /** The book's title above its summary (left out when empty). */
    @Composable
    fun BookSummary(modifier: Modifier, book: Book, onSelect: (Book) -> Unit) {
        Column(modifier.clickable { onSelect(book) }) {
            Text(book.title.orEmpty(), color = Color(0xFF000000), fontWeight = FontWeight.Medium, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            book.summary?.takeIf { it.isNotEmpty() }?.let {
                Text(it, Modifier.padding(top = 4.dp), color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
