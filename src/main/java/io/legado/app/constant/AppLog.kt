package io.legado.app.constant

import android.util.Log

/**
 * The app's error log: a message and the throwable behind it, written to logcat.
 */
object AppLog {

    fun put(message: String?, throwable: Throwable? = null) {
        Log.e("AppLog", message ?: "", throwable)
    }

    fun log(message: String?, throwable: Throwable? = null) = put(message, throwable)
}

/** The same log under the name some callers import. */
typealias AppLog2 = AppLog
