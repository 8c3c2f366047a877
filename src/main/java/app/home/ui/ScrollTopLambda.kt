/*
 * Returns a coroutine body that advances countState by one while the list can still scroll
 * forward, then jumps to that item with a 65 dp negative offset.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import io.legado.app.utils.dpToPx
import kotlinx.coroutines.CoroutineScope

/**
 * At the list's end the count stays the same, so the call re-scrolls to the current item.
 */
fun ScrollTopLambda(
    listState: LazyListState,
    countState: MutableIntState
): suspend CoroutineScope.() -> Unit = {
    // fails when no item is visible
    listState.layoutInfo.visibleItemsInfo.last()
    if (listState.canScrollForward) countState.intValue++
    val target = countState.intValue
    listState.scrollToItem(target, -65.dpToPx())
}
