/*
 * Builds a composable lambda that renders a book card. The card has a title row with a one-line
 * title and the parsed broadcast date, then a summary of up to two lines, then an 18.dp spacer
 * and, depending on showDivider, a cover image. The status value chooses which summary text is
 * shown.
 */
package app.messages.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.actions.BookDetailScreens2
import cn.belvolix.data.Book
import io.legado.app.utils.parseDate
import theme.appFontFamily
import theme.colorOf

// Content of a book card; the item passed in by the caller is ignored in favour of the captured book.
fun BookItemContent(
    showDivider: Boolean,
    status: Int,
    book: Book,
): @Composable ColumnScope.(Book) -> Unit = { _ ->
    val title = book.title ?: ""

    Column(modifier = Modifier.fillMaxWidth()) {
        // The title has weight 1f, so it shrinks and ellipsizes first while the date keeps its
        // full width.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color(0xFF000000),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 13.sp, fontFamily = appFontFamily, lineHeight = 13.sp)
            )
            Spacer(modifier = Modifier.width(5.dp))
            // When parseDate returns null, the date falls back to an empty string, so the row
            // keeps the 5.dp spacer but shows no date.
            Text(
                text = parseDate(book.broadcastTime) ?: "",
                color = colorOf(0xFF4D4E4C),
                fontWeight = FontWeight.Normal,
                style = TextStyle(fontSize = 11.sp, fontFamily = appFontFamily, lineHeight = 11.sp)
            )
        }

        Spacer(modifier = Modifier.height(13.dp))

        // Status 1 shows a fixed prompt string in place of the book's summary. Any other status
        // shows book.summary, or an empty string when it is null.
        val summary = if (status == 1) {
            "点击续约，书接上回"
        } else {
            book.summary ?: ""
        }
        // The 17.sp line height over 11.sp text spaces the two summary lines more loosely than the
        // title row.
        Text(
            text = summary,
            color = colorOf(0xFF4D4E4C),
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(fontSize = 11.sp, fontFamily = appFontFamily, lineHeight = 17.sp)
        )
    }

    Spacer(modifier = Modifier.height(18.dp))

    if (!showDivider) {
        // The cover is drawn only when showDivider is false, below the text column and the spacer.
        BookDetailScreens2.coverImage(Modifier.fillMaxSize())
    }
}
