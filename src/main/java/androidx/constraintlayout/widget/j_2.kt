package androidx.constraintlayout.widget

// A merged static bag (not ConstraintLayout): the app's log helper and the outlined string
// builders its callers use.

import timber.log.Timber

object j_2 {
    /** Logs message and detail at priority (android.util.Log levels), with throwable if any. */
    @JvmStatic
    fun A(priority: Int, message: String, detail: String?, throwable: Throwable?) {
        Timber.log(priority, throwable, message + (detail ?: ""))
    }

    /** builder + the throwable's message */
    @JvmStatic
    fun q(throwable: Throwable, builder: StringBuilder): String = builder.append(throwable.message).toString()

    /** prefix + value */
    @JvmStatic
    fun r(prefix: String, value: Any?): String = prefix + value
}
