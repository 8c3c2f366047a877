/*
 * Routes a read action for a book id to at most one callback, chosen by the book's content type,
 * detail-page flag, preview type and read permission.
 */
package app.home.ui

import cn.belvolix.data.Book

class BookReadActionLambda(
    val book: Book,
    val permissionCheck: (Int?) -> Boolean,
    val onPreviewLocked: (String) -> Unit,
    val onDetailPage: (String) -> Unit,
    val onPurchase: (String, Int?) -> Unit,
    val variant: Int,
) : Function1<String, Any?> {
    override operator fun invoke(bookId: String): Any? {
        if (book.contentType == 1) {
            if (book.showDetailPage == 0) {
                // With previewType 0, or a passing permission check, no callback runs and only
                // Unit is returned.
                if (book.previewType != 0 && !permissionCheck(book.readPermission)) {
                    onPreviewLocked(bookId)
                }
            } else {
                onDetailPage(bookId)
            }
        } else {
            onPurchase(bookId, book.readPermission)
        }
        return Unit
    }
}
