/*
 * Launches on scope one of four scroll coroutines that share listState and the countState counter;
 * kinds 0, 1 and 2 choose the first three and any other value the last.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

/** Launches one of the page scroll coroutines on the given scope. */
class ScrollLaunchAction(
    private val scope : CoroutineScope,
    private val listState : LazyListState,
    private val countState : MutableIntState,
    private val kind : Int,
) : ()->Unit {
    override fun invoke() {
        when (kind) {
            // Each launch returns at once, so quick repeated invokes may run concurrently on the
            // same counter.
            0 -> scope.launch { ScrollToPageCoroutine(listState, countState) }
            1 -> scope.launch { ScrollToPreviousPageCoroutine(listState, countState) }
            2 -> scope.launch { SwipeScrollToPageCoroutine(listState, countState) }
            else -> scope.launch { SwipeScrollToPreviousPageCoroutine(listState, countState) }
        }
    }
}
