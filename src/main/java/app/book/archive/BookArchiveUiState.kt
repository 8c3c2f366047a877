/*
 * Same fields as BookArchiveState, but without defaults, so callers pass all three.
 */
package app.book.archive

import io.legado.app.data.entities.BookInfo

public data class BookArchiveUiState(
    public val bookInfo: BookInfo?,
    public val commentList: List<*>?,
    public val progress: Float
)
