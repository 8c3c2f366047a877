/*
 * Moves the list of the currently selected main tab two items forward, or for tab 3 moves a scroll
 * state 500 units forward. It does nothing for a null state or a tab index outside 0..3.
 */
package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list of the selected tab forward.
 */
class ScrollForwardLambda(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        val tab = activity.selectedTab
        if (tab == 0) {
            val listState = activity.homeListState
            if (listState != null) {
                // The target is the first visible index plus 2 with offset 0; for example, index 7
                // scrolls to item 9. Unlike the backward version, no clamp is applied here.
                listState.scrollToItem(listState.firstVisibleItemIndex + 2, 0)
            }
            return
        }
        if (tab == 1) {
            val listState = activity.readListState
            if (listState != null) {
                listState.scrollToItem(listState.firstVisibleItemIndex + 2, 0)
            }
            return
        }
        if (tab == 2) {
            val listState = activity.videoListState
            if (listState != null) {
                listState.scrollToItem(listState.firstVisibleItemIndex + 2, 0)
            }
            return
        }
        if (tab != 3) {
            return
        }
        val scrollState = activity.meScrollState ?: return
        // For tab 3, value 300 gives a target of 800, which is passed on as computed.
        val target = scrollState.value + 500
        scrollState.scrollTo(target)
    }
}
