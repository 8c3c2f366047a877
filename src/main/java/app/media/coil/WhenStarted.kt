/*
 * Suspends until the lifecycle is at least STARTED and returns at once if it already is. Otherwise
 * it registers a ContinuationObserver that holds the continuation, and the finally block
 * unregisters that observer.
 */
package app.media.coil

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.whenStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var eventObserver: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = ContinuationObserver(continuation)
            // Held outside the lambda so that the finally block can reach it.
            eventObserver = observer
            addObserver(observer)
        }
    } finally {
        // Removed both after resuming and when the wait fails or is cancelled.
        eventObserver?.let { removeObserver(it) }
    }
}
