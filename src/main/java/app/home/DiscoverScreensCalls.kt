package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book

/**
 * The discover page's composables (DiscoverScreens.kt) as the compiled lambdas reach them, by the
 * file's class name with an explicit composer: onClick is the card's long press (book, index),
 * onLongClick its tap (book).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object DiscoverScreens {
    fun BookCard(book: Book, index: Int, coverWidth: Float, onClick: Function2<*, *, *>, onLongClick: (Book) -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.home.BookCard(book, index, coverWidth, onClick as (Book, Int) -> Unit, onLongClick) } as (Composer, Int) -> Unit)(composer, 0)
}
