package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.widget.LoadingMoreView
import cn.belvolix.data.Book
import coil.compose.AsyncImage

/**
 * Screens the decompiled route tables call in compiled form (composer, changed and default masks):
 * the phone-login confirm dialog (route Check/{phone}) and the gender picker (route Sex/{sex});
 * and the shared book card, titled book row and paging-list footer the lists call.
 */
object UiHelpers {
    /** Shows the phone the code goes to; confirm runs [viewModel], dismiss runs [onDismiss]. */
    fun PhoneLoginDialog(viewModel: () -> Unit, onDismiss: () -> Unit, phone: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = viewModel) { Text("确定") } },
                dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
                text = { Text("验证码将发送至 $phone") },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Lists 男 (1) and 女 (2), marking [sex]; picking one hands its code to [onBack]. */
    fun GenderSelector(sex: Int, onBack: (Int) -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            Column {
                listOf(1 to "男", 2 to "女").forEach { (code, name) ->
                    Text(if (code == sex) "✓ $name" else name, Modifier.clickable { onBack(code) }.padding(16.dp))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A book card: the cover ([padding] wide), title and authors; tapping hands the book to [onSelect]. */
    @Composable
    fun BookCard(book: Book, padding: Dp, onSelect: (Book) -> Unit) {
        Column(Modifier.width(padding).clickable { onSelect(book) }) {
            AsyncImage(book.coverImage, book.title, Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Text(book.title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
            if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** [BookCard] as the compiled lists call it (the width as a Float of dp). */
    @Suppress("UNCHECKED_CAST")
    fun BookCard(book: Book, padding: Float, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        (@Composable { BookCard(book, padding.dp, onSelect as (Book) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A titled row of books: [title] above a horizontal list on [state] filled by [content]. */
    @Composable
    fun CategoryGrid(title: String, books: List<Book>, state: LazyListState, content: LazyListScope.() -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, Modifier.padding(horizontal = 18.dp, vertical = 9.dp), color = Color(0xFF000000), fontSize = 16.sp)
            LazyRow(state = state, contentPadding = PaddingValues(horizontal = 18.dp), horizontalArrangement = Arrangement.spacedBy(9.dp), content = content)
        }
    }

    /** A paging list's loading footer as the compiled lists call it. */
    fun defaultContent(composer: Composer, changed: Int) {
        (@Composable { LoadingMoreView() } as (Composer, Int) -> Unit)(composer, changed)
    }
}
