/*
 * Suspends while AppWebDav downloads the note of one book, flag false.
 */
package app.navigation2

import io.legado.app.help.AppWebDav

class BookNoteDownloader(private val bookId: String) {
    suspend fun run() {
        AppWebDav.downloadBookNote(bookId, false)
    }
}
