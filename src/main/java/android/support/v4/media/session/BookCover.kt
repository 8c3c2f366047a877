package android.support.v4.media.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book
import widgets.BookCoverRatio

// The bag b_2's book cover cell (the app's own composable, as app/home's book rows call it):
// widgets.BookCoverRatio, the tree's composable of the same shape (book, cover width, the
// authors' and the book's click).
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun b_2.h(book: Book, coverWidth: Float, onTextClick: Function1<*, *>, onClick: Function1<*, *>, composer: Composer, changed: Int) {
    (@Composable { BookCoverRatio(book, coverWidth, onTextClick as (Any?) -> Any?, onClick as (Any?) -> Any?) } as (Composer, Int) -> Unit)(composer, 0)
}
