/*
 * Coroutine body that jumps the list forward by fifty times the book count, without animation.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class PreloadCoroutine(
    private val state: LazyListState,
    private val books: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: first visible 3 with 4 books gives 203. Adding a multiple of books.size keeps
        // the remainder modulo books.size, and an empty list leaves the index unchanged.
        val targetIndex = state.firstVisibleItemIndex + (books.size * 50)
        state.scrollToItem(targetIndex, scrollOffset = 0)
    }
}
