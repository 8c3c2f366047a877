package cards

// The search grid's cells (Compose foundation and material3, Coil's AsyncImage): a category card and a book card.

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import cn.belvolix.data.SearchCategory
import coil.compose.AsyncImage

/** A category: its cover, name and book count (when above 0); a tap hands (id, name, description, cover) to [onClick]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchCategoryItem(category: SearchCategory, onClick: Function4<SearchCategory, String, String, String, Unit>) {
    val click = onClick as (Any?, Any?, Any?, Any?) -> Unit
    Cell(category.coverImage, category.secondCategoryName, if (category.bookCount > 0) "${category.bookCount}本" else null) {
        click(category.secondCategoryId, category.secondCategoryName, category.description, category.coverImage)
    }
}

/** A book: its cover and title; a tap hands (book, id, title) to [onClick]. */
@Composable
fun BookListItem(book: Book, onClick: Function3<Book, String, String, Unit>) =
    Cell(book.coverImage, book.title, null) { onClick(book, book.bookIdStr ?: book.bookId.orEmpty(), book.title.orEmpty()) }

@Composable
private fun Cell(image: String?, title: String?, subtitle: String?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(image, title, Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
        Text(title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        if (subtitle != null) Text(subtitle, color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 1)
    }
}
