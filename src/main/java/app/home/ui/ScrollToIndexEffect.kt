/*
 * Scrolls the content list to a tab's section with animation. scrollState is 1 while the animation
 * runs and goes back to 0 once it finishes.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import io.legado.app.utils.dpToPx
import kotlinx.coroutines.CoroutineScope

class ScrollToIndexEffect(
    private val listState: LazyListState,
    private val itemIndex: Int,
    private val scrollState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.intValue = 1
        // The target is itemIndex + 1, so tab 0 lands on list item 1. The -65 dp offset, converted
        // to pixels, stops the item 65 dp below the list's start.
        listState.animateScrollToItem(itemIndex + 1, -65.dpToPx())
        scrollState.intValue = 0
    }
}
