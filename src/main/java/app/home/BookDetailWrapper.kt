package app.home

import androidx.compose.runtime.Composable
import cn.belvolix.data.Book

/**
 * Binds the arguments so calling the instance renders BookSection.
 */
class BookDetailWrapper(private val title: String, private val book: Book, private val onBack: () -> Unit, private val onAction: (Int) -> Unit,) {
    @Composable
    operator fun invoke() {
        BookSection(title, book, onBack, onAction)
    }
}
