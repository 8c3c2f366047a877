/*
 * Downloads the notes for the given book's bookId through AppWebDav.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.help.AppWebDav

suspend fun downloadBookNoteCoroutine(book: Book) {
    AppWebDav.downloadBookNote(book.bookId, true)
}
