package app.book.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.belvolix.R
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import widget.NetworkImage
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import io.legado.app.data.entities.Author
import theme.BodyFontFamily
import theme.TitleFontFamily

/** The book screens' first bag: the author's additional books (特别加料, `authorAdditional/{bookId}`). */
object BookDetailScreens {

    /**
     * The route's form with an explicit composer: the first commit's [BookAdditionalScreens.BookAdditionalScreen];
     * a null viewModel takes the Hilt one. onExpSubmit is the web link handler, onShareClick opens a listed book.
     */
    fun BookAdditionalScreen(
        viewModel: BookAdditionalViewModel?,
        bookId: String,
        onExpSubmit: (String) -> Unit,
        onShareClick: (String) -> Unit,
        onBackClick: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            BookAdditionalScreens.BookAdditionalScreen(
                modifier ?: Modifier, bookId, onExpSubmit, onShareClick, onBackClick, viewModel ?: hiltViewModel()
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A listed book's cover from its url, at the archive header's size. */
    @Composable
    fun coverImage(url: String) = NetworkImage(url, Modifier.size(90.dp, 126.dp), R.drawable.ic_book_default)

    /** An author's round avatar from its url. */
    @Composable
    fun avatarImage(url: String) = NetworkImage(url, Modifier.size(40.dp).clip(CircleShape), R.drawable.ic_default_headimg)

    /** A cover across the whole width, at the covers' aspect ratio. */
    @Composable
    fun largeCover(url: String) = NetworkImage(url, Modifier.fillMaxWidth().aspectRatio(0.84615386f), R.drawable.ic_book_default)

    /**
     * A listed book (a [Book]) with an explicit composer: title, authors and summary over a dashed
     * line; a tap, without ripple, hands the book to [onAction].
     */
    fun BookInfoSection(book: Any?, onAction: (Any?) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { BookInfoSection(book as Book, onAction) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun BookInfoSection(book: Book, onAction: (Book) -> Unit) {
        Column(
            Modifier.clickable(remember { MutableInteractionSource() }, indication = null) { onAction(book) }
                .fillMaxWidth().padding(horizontal = 18.dp)
        ) {
            Text(book.title ?: "", color = Color.Black, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp))
            @Suppress("UNCHECKED_CAST")
            val authors = book.authorInfo?.joinToString(",", transform = BookMetaMapper.authorJoinLabel as (Author) -> CharSequence).orEmpty()
            if (authors.isNotEmpty()) {
                Text(authors, color = Color(0xFF4C4C4C), fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp))
            }
            Spacer(Modifier.height(14.dp))
            Text(book.summary ?: "", color = Color(0xFF4C4C4C),
                style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 15.sp))
            Spacer(Modifier.height(18.dp))
            DashedDivider(Modifier.fillMaxSize())
            Spacer(Modifier.height(18.dp))
        }
    }

    /** A 1dp light grey dashed line across [modifier]'s width. */
    @Composable
    fun DashedDivider(modifier: Modifier) {
        Canvas(Modifier.height(1.dp).then(modifier)) {
            drawLine(Color(0xFFDDDDDD), Offset(0f, center.y), Offset(size.width, center.y), 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx())))
        }
    }
}
