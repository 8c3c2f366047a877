package io.legado.app.utils

import android.os.Handler
import android.os.Looper

/** Runs [block] on the main thread once [wait] ms pass with no further call: each call restarts the wait. */
class Debounce<T>(private val wait: Long = 300L, private val block: () -> T) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { block() }

    operator fun invoke() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, wait)
    }
}
