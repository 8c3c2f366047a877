/*
 * Error handler that shows the throwable's localized message as a toast, using the detail view
 * model's context.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope

private class BookMarkDetailToastError(private val model: BookMarkDetailViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        model.context.toastOnUi(e.localizedMessage)
    }
}
