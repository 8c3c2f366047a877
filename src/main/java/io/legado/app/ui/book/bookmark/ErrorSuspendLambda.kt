/*
 * Error handler for view model tasks that ignores the throwable, so a failure ends silently.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

internal class ErrorSuspendLambda : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // 出错时不做处理
    }
}
