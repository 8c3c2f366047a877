/*
 * Logs a failure from adding or editing notes to the app log, prefixing its message with an
 * addOrEditNotes line.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.constant.AppLog

val AddOrEditNotesErrorLogger2 = { e: Throwable ->
    AppLog.put("addOrEditNotes\n${e.localizedMessage}", e)
}
