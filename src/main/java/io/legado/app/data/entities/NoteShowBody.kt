/*
 * Pairs a book ID with an Int hide status flag.
 */
package io.legado.app.data.entities

data class NoteShowBody(
    val bookId: String,
    val hideStatus: Int,
)
