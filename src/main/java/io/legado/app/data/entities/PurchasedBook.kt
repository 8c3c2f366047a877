/*
 * Read-only record linking a user, book and order, with every field nullable and book details
 * nested.
 */
package io.legado.app.data.entities

data class PurchasedBook(
    val id: Long?,
    val userId: Long?,
    val bookId: Long?,
    val orderCode: String?,
    val purchasedTime: String?,
    val price: Double?,
    val status: Int?,
    val book: PurchasedBookDetail?
)
