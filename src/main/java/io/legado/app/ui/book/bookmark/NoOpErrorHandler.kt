/*
 * Error handler that ignores the throwable, so failures are neither logged nor shown.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

private class NoOpErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
    }
}
