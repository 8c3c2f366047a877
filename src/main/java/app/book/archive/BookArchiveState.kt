package app.book.archive

import io.legado.app.data.entities.BookInfo

/**
 * State storage for book archive data.
 */
data class BookArchiveState(
    val bookInfo: BookInfo? = null,
    val commentList: List<*>? = null,
    val progress: Float = 0f
)
