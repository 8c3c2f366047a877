/*
 * Returns a coroutine body that steps countState back by one, clamped at 0, and scrolls to that
 * item with a 65 dp negative offset.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import io.legado.app.utils.dpToPx
import kotlinx.coroutines.CoroutineScope

fun ScrollUpLambda(
    listState: LazyListState,
    countState: MutableIntState
): suspend CoroutineScope.() -> Unit = {
    if (--countState.intValue < 0) countState.intValue = 0
    val target = countState.intValue
    listState.scrollToItem(target, -65.dpToPx())
}
