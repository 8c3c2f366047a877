package ui.timecheck

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

/**
 * Holds when the app last went to the background (SystemClock.elapsedRealtime at ON_STOP), for
 * TimeCheckObserver's 6-hour check; the time it was made until the first stop.
 */
class TimeCheckManager {
    val lastTime: MutableLongState = mutableLongStateOf(SystemClock.elapsedRealtime())
}
