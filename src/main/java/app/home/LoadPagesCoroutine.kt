/*
 * Coroutine body that jumps the list, without animation, so that item bookId is first visible,
 * shifted by chapter pixels.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class LoadPagesCoroutine(
    private val state: LazyListState,
    private val bookId: Int,
    private val chapter: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToItem(bookId, chapter)
    }
}
