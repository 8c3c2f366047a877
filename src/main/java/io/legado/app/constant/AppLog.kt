package io.legado.app.constant

import android.util.Log

/**
 * The app's error log: a message and the failure that caused it, written to the system log.
 * put and log are the two names callers write it under.
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun put(message: String?, throwable: Throwable? = null) {
        Log.e(TAG, message ?: "", throwable)
    }

    @JvmStatic
    fun log(message: String?, throwable: Throwable? = null) = put(message, throwable)
}
