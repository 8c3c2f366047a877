package app.tile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book
import widgets.BookCoverRatio

// The book tile of app/home's book rows (the app's own composable, in its compiled call shape):
// its arguments are those of widgets.BookCoverRatio (book, cover width, the authors' and the
// book's click), which draws it.
object BookTile {
    @Suppress("UNCHECKED_CAST")
    fun show(book: Book, coverWidth: Float, onTextClick: Function1<*, *>, onClick: Function1<*, *>, composer: Composer, changed: Int) {
        (@Composable { BookCoverRatio(book, coverWidth, onTextClick as (Any?) -> Any?, onClick as (Any?) -> Any?) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
