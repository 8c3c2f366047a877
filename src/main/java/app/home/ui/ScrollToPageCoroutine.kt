/*
 * Bumps the page counter while the list can still scroll forward, then jumps to the item it
 * indexes with a -65 dp pixel offset; at the end of the list it jumps to the same item again.
 */
package app.home.ui

import io.legado.app.utils.dpToPx
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun ScrollToPageCoroutine(listState: LazyListState, countState: MutableIntState) {
    // Does nothing when no item is visible
    listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return
    if (listState.canScrollForward) {
        countState.intValue = countState.intValue + 1
    }
    val index = countState.intValue
    val offset = -65.dpToPx()
    listState.scrollToItem(index, offset)
}
