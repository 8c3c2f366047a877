/*
 * Moves the list of the currently selected main tab two items back, or for tab 3 moves a scroll
 * state 500 units back. It does nothing when the matching state is null or the tab index is
 * outside 0..3.
 */
package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list of the selected tab backward, never past the start.
 */
class ScrollBackwardLambda(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Tabs 0, 1 and 2 each use their own list state but share the same step and clamp, and each
     * branch returns right after its scroll.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        val tab = activity.selectedTab
        if (tab == 0) {
            val listState = activity.homeListState
            if (listState != null) {
                // The target is clamped at 0; for example, first visible index 1 gives -1, which
                // becomes 0, and the item offset is always 0.
                val index = listState.firstVisibleItemIndex - 2
                listState.scrollToItem(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab == 1) {
            val listState = activity.readListState
            if (listState != null) {
                val index = listState.firstVisibleItemIndex - 2
                listState.scrollToItem(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab == 2) {
            val listState = activity.videoListState
            if (listState != null) {
                val index = listState.firstVisibleItemIndex - 2
                listState.scrollToItem(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab != 3) {
            return
        }
        val scrollState = activity.meScrollState ?: return
        // Tab 3 uses a scroll position rather than an item index; for example, value 300 gives
        // -200, so it scrolls to 0.
        val target = scrollState.value - 500
        scrollState.scrollTo(if (target >= 0) target else 0)
    }
}
