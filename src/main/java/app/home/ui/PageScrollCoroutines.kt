package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import io.legado.app.utils.dpToPx

// The page turns ScrollLaunchAction starts besides ScrollToPageCoroutine: one page back, and the
// swipe's forward and back turns (the same steps, as ScrollTopLambda repeats ScrollToPageCoroutine).

/** Moves the stored index back by one while the list can still scroll back, then jumps there with the item 65 dp below the top. */
suspend fun ScrollToPreviousPageCoroutine(listState: LazyListState, countState: MutableIntState) {
    // Does nothing when no item is visible
    listState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return
    if (listState.canScrollBackward && countState.intValue > 0) {
        countState.intValue = countState.intValue - 1
    }
    listState.scrollToItem(countState.intValue, -65.dpToPx())
}

suspend fun SwipeScrollToPageCoroutine(listState: LazyListState, countState: MutableIntState) =
    ScrollToPageCoroutine(listState, countState)

suspend fun SwipeScrollToPreviousPageCoroutine(listState: LazyListState, countState: MutableIntState) =
    ScrollToPreviousPageCoroutine(listState, countState)
