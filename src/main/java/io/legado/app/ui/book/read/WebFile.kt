package io.legado.app.ui.book.read

/**
 * A book file on the server: its link, the book it belongs to and its name.
 */
data class WebFile(
    val url: String,
    val bookId: String,
    val name: String,
)
