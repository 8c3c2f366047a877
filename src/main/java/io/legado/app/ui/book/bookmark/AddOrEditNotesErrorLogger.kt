/*
 * Error handler that logs the throwable to AppLog with its localized message under an
 * "addOrEditNotes" first line.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.constant.AppLog
import kotlinx.coroutines.CoroutineScope

private class AddOrEditNotesErrorLogger : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        AppLog.put("addOrEditNotes\n" + e.localizedMessage, e)
    }
}
