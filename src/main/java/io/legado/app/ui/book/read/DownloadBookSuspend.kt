/*
 * Waits a second, sets the open book's state to 1 and downloads it locally via WebDAV; false means
 * no book was open.
 */
package io.legado.app.ui.book.read

import io.legado.app.help.AppWebDav
import io.legado.app.model.ReadBook
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun DownloadBookSuspend(): Boolean {
    delay(1.seconds)
    val dbBook = ReadBook.book
    if (dbBook != null) {
        dbBook.state = 1
        AppWebDav.downloadToLocal(dbBook)
        return true
    }

    return false
}
