/*
 * Success handler that ignores its Unit result and calls the optional callback, if one is set.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

private class SuccessCallbackInvoker(private val success: (() -> Unit)?) : suspend (CoroutineScope, Unit) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, u: Unit) {
        success?.invoke()
    }
}
