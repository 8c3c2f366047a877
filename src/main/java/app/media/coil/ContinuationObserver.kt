// Coil's lifecycle wait (awaitStarted): the observer that resumes the waiting coroutine once the
// lifecycle reaches STARTED.
package app.media.coil

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationObserver(private val continuation: Continuation<Unit>) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resume(Unit)
    }
}
