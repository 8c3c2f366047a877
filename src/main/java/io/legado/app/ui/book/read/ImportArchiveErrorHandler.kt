/*
 * Coroutine error handler that logs a failed archive book import with the exception's localized
 * message.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppLog as AppLog2
import kotlinx.coroutines.CoroutineScope

val importArchiveBookErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { e ->
    AppLog2.put("importArchiveBook Error:\n${e.localizedMessage}", e)
}
