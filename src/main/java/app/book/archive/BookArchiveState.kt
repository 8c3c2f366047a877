package app.book.archive

import io.legado.app.data.entities.BookInfo

/**
 * State storage for book archive data.
 */
data class BookArchiveState(
    val bookInfo: BookInfo?,
    val commentList: List<*>?,
    val progress: Float
)
