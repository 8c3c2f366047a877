package app.media.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's UI-state flow: its state flow mapped value by value (kotlinx Flow.map), [kind]
 * picking the mapping: 1 the paged list's EditState -> EditUiState (app.favorites), 3 the audio
 * history's EditState -> EditUiState (app.history2). Java callers use it as a raw type.
 */
class TransformFlow<T>(private val source: Flow<*>, private val kind: Int) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { value ->
            @Suppress("UNCHECKED_CAST")
            collector.emit(transform(value) as T)
        }
    }

    private fun transform(value: Any?): Any? = when (kind) {
        1 -> (value as app.favorites.EditState).let {
            app.favorites.EditUiState(
                it.index, it.request, it.requestFinish, it.loading, it.refreshing, it.delete,
                it.loadMore, it.list, it.isEdit, it.selected, it.data
            )
        }
        3 -> (value as app.history2.EditState).let { app.history2.EditUiState(it.isEdit, it.selected) }
        else -> value
    }
}
