package app.startup

import kotlinx.coroutines.delay

/**
 * 延迟 2 秒后以 true 回调。
 */
suspend fun delayedCallback(callback: (Boolean) -> Unit) {
    // Cancellation during the wait means the callback never runs.
    delay(2000L)

    callback(true)
}
