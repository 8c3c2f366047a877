/*
 * Success handler that forwards the Boolean result to the optional callback; when the callback is
 * null, the result is dropped.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

internal class SuccessSuspendLambda(private val success: ((Boolean) -> Unit)?) :
    suspend (CoroutineScope, Boolean) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Boolean) {
        success?.invoke(value)
    }
}
