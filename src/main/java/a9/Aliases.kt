// Joins kotlinx.coroutines.flow: Flow, StateFlow, MutableStateFlow, ThrowingCollector, SharingStarted,
// and the flow helpers callers use (MutableStateFlow(), compareAndSet, stateIn, onEach, first).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a9

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * h_2 and e0_2 fix the elements to Any?, while g0_2 keeps its type parameter.
 */
typealias h_2 = Flow<Any?>
typealias e0_2 = StateFlow<Any?>
typealias g0_2<T> = MutableStateFlow<T>
/**
 * Internal, so this alias is visible only within this module.
 */
internal typealias i0_2 = kotlinx.coroutines.flow.ThrowingCollector

/** The throwable a ThrowingCollector rethrows. */
internal val kotlinx.coroutines.flow.ThrowingCollector.a: Throwable get() = this.e

/** MutableStateFlow.value = */
fun <T> MutableStateFlow<T>.j(value: T) {
    // Subscribers see the assignment only when it differs, by equals, from the current value.
    this.value = value
}

/** MutableStateFlow.compareAndSet */
fun <T> MutableStateFlow<T>.i(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** StateFlowKt and FlowKt. */
object T_2 {
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    // The result holds initialValue until flow emits, and collection runs in scope as started
    // dictates.
    @JvmStatic
    fun <T> p(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    // The cast lets a continuation-taking function serve as the suspend action, and each value
    // passes through unchanged.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> q(flow: Flow<T>, action: Function2<T, kotlin.coroutines.Continuation<Unit>, Any?>): Flow<T> =
        flow.onEach(action as suspend (T) -> Unit)

    // Suspends for the first emission, then stops collecting; an empty flow throws
    // NoSuchElementException.
    suspend fun <T> k(flow: Flow<T>): T = flow.first()
}

/** SharingStarted.Companion. */
object W_2 {
    /**
     * Eagerly starts collecting at once and Lazily at the first subscriber, and neither stops
     * afterwards.
     */
    @JvmField val a: SharingStarted = SharingStarted.Eagerly
    @JvmField val b: SharingStarted = SharingStarted.Lazily
}
