/*
 * Records the fetched info on the view model and mirrors its access, status and price fields onto
 * the book.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookInfo

suspend fun BookInfoCopier(self: ReadBookViewModel, book: Book, bookInfo: BookInfo?) {
    self.bookInfo = bookInfo
    // A null info still clears the stored value but leaves the book unchanged.
    bookInfo?.let {
        book.favoriteStatus = bookInfo.favoriteStatus
        book.hideNoteStatus = bookInfo.hideNoteStatus
        book.isPurchased = bookInfo.isPurchased
        book.isFree = bookInfo.isFree
        book.readPermission = bookInfo.readPermission
        book.notePermission = bookInfo.notePermission
        book.price = bookInfo.price
    }
}
