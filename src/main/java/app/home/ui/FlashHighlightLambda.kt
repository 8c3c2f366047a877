/*
 * Returns a coroutine body that sets countState to 1 during a scroll to the item after index, then
 * sets it back to 0.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import io.legado.app.utils.dpToPx
import kotlinx.coroutines.CoroutineScope

fun FlashHighlightLambda(
    listState: LazyListState,
    index: Int,
    countState: MutableIntState
): suspend CoroutineScope.() -> Unit = {
    countState.intValue = 1
    try {
        listState.scrollToItem(index + 1, -65.dpToPx())
    } finally {
        // Runs in finally, so the flag clears even when the scroll is cancelled.
        countState.intValue = 0
    }
}
