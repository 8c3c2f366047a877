package app.compose.support

import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Job

/**
 * The future side of a CoroutineBridge: its callback is settled once, with the coroutine's result
 * (a CancellationWrapper when it was cancelled) or with its failure.
 */
class ResultHolder(@JvmField val job: Job) {
    @JvmField
    val callback = Callback()

    /** Set once the callback has taken the failure. */
    @JvmField
    var handled = false

    class Callback {
        @JvmField
        val future: SettableFuture<Any?> = SettableFuture.create()

        fun resume(value: Any?): Boolean = future.set(value)

        fun tryResumeWithException(error: Throwable): Boolean = future.setException(error)
    }
}
