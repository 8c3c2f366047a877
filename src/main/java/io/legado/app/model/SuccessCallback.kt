/*
 * Wraps an optional callback, so calling it runs the callback, or does nothing when it is null.
 */
package io.legado.app.model

class SuccessCallback(private val success: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        success?.invoke()
    }
}
