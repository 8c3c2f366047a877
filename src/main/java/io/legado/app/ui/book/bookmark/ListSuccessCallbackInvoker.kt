/*
 * Success handler that passes the loaded bookmark list to the optional callback; when the callback
 * is null it does nothing.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.CoroutineScope

private class ListSuccessCallbackInvoker(private val success: ((List<Bookmark>) -> Unit)?) : suspend (CoroutineScope, List<Bookmark>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, list: List<Bookmark>) {
        success?.invoke(list)
    }
}
