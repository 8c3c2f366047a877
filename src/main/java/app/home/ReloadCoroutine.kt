/*
 * Coroutine body that jumps the list back by fifty times the book count, without animation.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ReloadCoroutine(
    private val state: LazyListState,
    private val books: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: first visible 203 with 4 books gives 3, keeping the same remainder modulo
        // books.size; an empty list leaves the index unchanged.
        val dummyIndex = state.firstVisibleItemIndex - (books.size * 50)
        state.scrollToItem(dummyIndex, scrollOffset = 0)
    }
}
