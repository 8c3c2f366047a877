/*
 * Zero-argument click action: kind 0 passes the book's bookIdStr to onClick; kind 1 and every
 * other kind pass the whole BookDetail.
 */
package app.book.actions

import io.legado.app.data.entities.BookDetail

class BookIdAction(
    private val onClick: (Any?) -> Unit,
    private val bookDetail: BookDetail,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> onClick(bookDetail.bookIdStr)
            1 -> onClick(bookDetail)
            else -> onClick(bookDetail)
        }
    }
}
