/*
 * Wraps a title, a book and two callbacks in an object whose invoke draws them with
 * EditorRecommendCard, and passes each value the card reports to onAction as a Book.
 */
package app.home

import androidx.compose.runtime.Composable
import cn.belvolix.data.Book
import app.ui.recommend.EditorRecommendCard

class BookDetailWrapper(private val title: String, private val book: Book, private val onBack: () -> Unit, private val onAction: (Book) -> Unit,) {
    @Composable
    operator fun invoke() {
        EditorRecommendCard(title, book, onBack) { onAction(it as Book) }
    }
}
