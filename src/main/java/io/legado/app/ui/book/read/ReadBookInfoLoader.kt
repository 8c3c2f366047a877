/*
 * Stores the fetched info on the view model and builds a Book from it, using an empty or zero
 * default for each missing field. It then hands that Book to LoadBookInfoCoroutine through
 * execute.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Category

suspend fun ReadBookViewModel.readBookInfoLoader(bookId: String, info: BookInfo?) {
    bookInfo = info
    // Only the first category counts, and only if it is a Category; otherwise the name falls back
    // to "会员特供".
    val category = info?.categoryInfo?.let { it.getOrNull(0) as? Category }
    val categoryName = category?.secondCategoryName ?: "会员特供"
    // The author joins user names with commas, and a null name becomes empty, so A, null, B gives
    // "A,,B". A null info yields empty names and URLs, price 0.0 and origin "webDav::".
    val book = Book(
        bookUrl = info?.fileLink ?: "",
        tocUrl = "",
        origin = "webDav::",
        originName = info?.title ?: "",
        name = info?.title ?: "",
        author = info?.authorInfo?.joinToString(",") { it.userName ?: "" } ?: "",
        coverUrl = info?.coverImage ?: "",
        intro = info?.summary ?: "",
        bookId = bookId,
        favoriteStatus = info?.favoriteStatus ?: 0,
        hideNoteStatus = info?.hideNoteStatus ?: 0,
        secondCategoryName = categoryName,
        isPurchased = info?.isPurchased ?: 0,
        isFree = info?.isFree ?: false,
        price = info?.price ?: 0.0,
        readPermission = info?.readPermission ?: 0,
        notePermission = info?.notePermission ?: 0,
    )
    book.infoHtml = null
    book.tocHtml = null
    execute { LoadBookInfoCoroutine(this@readBookInfoLoader, book) }
}
