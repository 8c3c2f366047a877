/*
 * Runs the optional success callback, and does nothing when it is null.
 */
package io.legado.app.ui.quiz

suspend fun invokeOnSuccess(success: (() -> Unit)?) {
    success?.invoke()
}
