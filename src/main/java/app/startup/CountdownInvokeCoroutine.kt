/*
 * Lowers counter by one each second until it reaches zero, then calls callback; a non-positive
 * start calls it at once.
 */
package app.startup

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/**
 * 每秒将计数减一，计数归零后执行回调。
 */
suspend fun countdownInvoke(callback: () -> Unit, counter: MutableIntState) {
    while (counter.intValue > 0) {
        delay(1000L)

        counter.intValue -= 1
    }

    callback()
}
