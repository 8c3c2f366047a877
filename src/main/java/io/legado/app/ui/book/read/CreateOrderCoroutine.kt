/*
 * Requests an order for the book open in ReadBook, returning null without a request when no book
 * is loaded.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.CreateOrderData
import io.legado.app.help.AppWebDav
import io.legado.app.model.ReadBook

suspend fun createOrderCoroutine(): CreateOrderData? {
    val bookInfo = ReadBook.book ?: return null
    return AppWebDav.createOrder(1, 2, bookInfo.bookId)
}
