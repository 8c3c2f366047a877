package app.book.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book

// The book detail's small pieces, in the explicit-composer form their restart lambdas call.

/** A label in a light grey rounded button; a tap runs [onClick]. */
fun labelItem(label: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { LabelButton(label, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
private fun LabelButton(label: String, onClick: () -> Unit) {
    Text(
        label,
        Modifier.background(Color(0xFFF2F2F2), RoundedCornerShape(15.dp)).clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 6.dp),
        fontSize = 13.sp
    )
}

/** A heading [label] over the book's [description]; a tap runs [onClick]. */
fun summaryItem(label: String, description: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 18.dp, vertical = 10.dp)) {
            Text(label, fontWeight = FontWeight.Bold, fontSize = 15.sp)
            Text(description, color = Color(0xFF4C4C4C), fontSize = 13.sp)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The start-reading button [label] with a [description] line under it; a tap runs [onClick]. */
fun startReadingSection(label: String, description: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column(Modifier.padding(horizontal = 18.dp, vertical = 10.dp)) {
            LabelButton(label, onClick)
            if (description.isNotEmpty()) Text(description, color = Color(0xFF959595), fontSize = 12.sp)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** A listed book (BookDetailScreens.BookInfoSection); a tap hands the book to [onAction]. */
fun BookInfoSection(book: Book, onAction: (Book) -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { BookDetailScreens.BookInfoSection(book, onAction) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
