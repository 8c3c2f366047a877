package app.book.actions

import io.legado.app.data.entities.BookDetail

/**
 * A [Function0] that calls [onWebClick] or [onArchiveClick] with the book's
 * `bookIdStr`, depending on whether the book's contentType is 1.
 */
class BookIdClickAction(
    private val bookDetail: BookDetail,
    private val onWebClick: (String) -> Unit,
    private val onArchiveClick: (String) -> Unit,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Both kinds behave alike. contentType 1 goes to onWebClick, and every other value, including
     * null, goes to onArchiveClick, always with bookIdStr.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val selected = bookDetail
                val handler = if (selected.contentType == 1) onWebClick else onArchiveClick
                handler(selected.bookIdStr.orEmpty())
            }
            else -> {
                val selected = bookDetail
                val handler = if (selected.contentType == 1) onWebClick else onArchiveClick
                handler(selected.bookIdStr.orEmpty())
            }
        }
    }
}
