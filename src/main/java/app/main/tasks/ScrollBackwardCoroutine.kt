package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import z.V_2

/**
 * Scrolls the list of the selected tab backward, never past the start.
 */
class ScrollBackwardLambda(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Tabs 0–2 step the index from h() back by two, clamped at 0, so 1 becomes 0, not -1. Other
     * tabs and null states return without scrolling.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        val tab = activity.selectedTab
        if (tab == 0) {
            val listState = activity.firstListState
            if (listState != null) {
                val index = listState.h() - 2
                listState.l(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab == 1) {
            val listState = activity.secondListState
            if (listState != null) {
                val index = listState.h() - 2
                listState.l(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab == 2) {
            val listState = activity.thirdListState
            if (listState != null) {
                val index = listState.h() - 2
                listState.l(if (index < 0) 0 else index, 0)
            }
            return
        }
        if (tab != 3) {
            return
        }
        val scrollState = activity.fourthScrollState ?: return
        val target = scrollState.a.j() - 500
        // Tab 3 clamps the target at 0 and passes V_2.j the distance from f(). With a.j() at 300
        // the target is 0, not -200.
        V_2.j(scrollState, (if (target >= 0) target else 0) - scrollState.f())
    }
}
