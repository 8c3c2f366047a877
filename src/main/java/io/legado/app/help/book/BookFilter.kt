package io.legado.app.help.book

import io.legado.app.data.entities.Book

/** Which books the progress sync leaves out: those not fetched from the backend ("webDav::" origin). */
object BookFilter {
    fun isFiltered(book: Book): Boolean = !book.origin.startsWith("webDav::")
}
