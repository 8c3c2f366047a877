package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import z.V_2

/**
 * Scrolls the list of the selected tab forward.
 */
class ScrollForwardLambda(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Tabs 0–2 jump to the index from h() plus two (7 becomes 9) with offset 0. Tab 3 targets 500
     * past a.j(). Any other tab, or a null state, does nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        val tab = activity.selectedTab
        if (tab == 0) {
            val listState = activity.firstListState
            if (listState != null) {
                listState.l(listState.h() + 2, 0)
            }
            return
        }
        if (tab == 1) {
            val listState = activity.secondListState
            if (listState != null) {
                listState.l(listState.h() + 2, 0)
            }
            return
        }
        if (tab == 2) {
            val listState = activity.thirdListState
            if (listState != null) {
                listState.l(listState.h() + 2, 0)
            }
            return
        }
        if (tab != 3) {
            return
        }
        val scrollState = activity.fourthScrollState ?: return
        val target = scrollState.a.j() + 500
        V_2.j(scrollState, target - scrollState.f())
    }
}
