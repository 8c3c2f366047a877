/*
 * Fetches a book's read permission and stores a non-null result on the item's book, otherwise
 * falling back to the stored value; calls onDenied when onResult rejects that value; an item that
 * is not a BookItem fails the cast.
 */
package app.book.sync

import cn.belvolix.data.DownloadItem
import cn.belvolix.viewmodel.me.DownloadViewModel

suspend fun downloadPermissionCheck(
    viewModel: DownloadViewModel,
    bookId: String,
    item: DownloadItem,
    onResult: (Int) -> Boolean,
    onDenied: () -> Unit
) {
    val permission = viewModel.fetchReadPermission(bookId)
    if (permission != null) {
        (item as DownloadItem.BookItem).book.readPermission = permission
    }
    val value = permission ?: (item as DownloadItem.BookItem).book.readPermission
    if (!onResult(value)) {
        onDenied()
    }
}
