/*
 * Returns a coroutine body that copies the list's first visible index into countState on each
 * change, but only while flagState is 0.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

fun CollectLambda(
    listState: LazyListState,
    countState: MutableIntState,
    flagState: MutableIntState
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.firstVisibleItemIndex }
        .collect { index ->
            if (flagState.intValue == 0) countState.intValue = index
        }
}
