/*
 * Suspend task that scrolls the list state to item pageIndex at zero offset; the scope argument is
 * unused.
 */
package app.books

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class FetchSuspendTask(
    val repository: LazyListState,
    val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.scrollToItem(pageIndex, 0)
    }
}
