package io.legado.app.exception

/** An error shown by its message alone: it records no stack trace. */
class NoStackTraceException(message: String) : Exception(message) {
    override fun fillInStackTrace(): Throwable = this
}
