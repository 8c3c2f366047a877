/*
 * Keeps the page state in step with scrolling. snapshotFlow watches the list's first visible item
 * index and emits only when it changes. Each value goes to PageIndexCollector together with
 * defaultElement and contentIndex. collect suspends until the launching scope is cancelled.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.home.ui.CounterSinkCollector as PageIndexCollector

class PagerCollectEffect(
    private val lazyListState: LazyListState,
    private val defaultElement: MutableIntState,
    private val contentIndex: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listFlow = snapshotFlow(LazyStateProvider(lazyListState, 0))
        listFlow.collect(PageIndexCollector(defaultElement, contentIndex, 0))
    }
}
