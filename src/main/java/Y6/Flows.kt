package Y6

// Joins the flow that kotlinx.coroutines' combine(flow, flow2, transform) builds.

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** combine(flow, flow2, transform); transform is a suspend (T1, T2) -> R */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> h_2(flow: Flow<T1>, flow2: Flow<T2>, transform: (T1, T2, Continuation<R>) -> Any?): Flow<R> =
    combine(flow, flow2, transform as suspend (T1, T2) -> R)
