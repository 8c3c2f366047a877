/*
 * Wraps a callback failure, tagged with a numeric callbackName, and keeps the original throwable
 * as its cause.
 */
package app.sqlite

class SQLiteCallbackException(
    val callbackName: Int,
    val causeException: Throwable,
) : RuntimeException(causeException) {
    override val cause: Throwable?
        get() = causeException
}
