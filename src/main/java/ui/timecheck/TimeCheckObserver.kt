/*
 * Stores the elapsed-realtime clock in the TimeCheckManager on each stop. On the next start, it
 * calls one of two callbacks based on how long the owner stayed stopped.
 */
package ui.timecheck

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TimeCheckObserver(
    private val timeCheckManager: TimeCheckManager,
    private val onExceed24Hours: () -> Unit,
    private val onWithin24Hours: () -> Unit,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> timeCheckManager.lastTime.longValue = SystemClock.elapsedRealtime()
            Lifecycle.Event.ON_START -> {
                // More than 6 hours (in milliseconds) since the last stop
                val exceed = SystemClock.elapsedRealtime() - timeCheckManager.lastTime.value > 21600000L
                // For example, a stop at 1,000,000 ms and a start at 22,700,000 ms give
                // 21,700,000, which exceeds the limit and calls onExceed24Hours. A gap of exactly
                // 21,600,000 calls onWithin24Hours.
                if (exceed) onExceed24Hours() else onWithin24Hours()
            }
            else -> Unit
        }
    }
}
