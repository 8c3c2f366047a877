/*
 * Ignores the given id and, for every variant, passes the stored book to onSelect when invoked.
 */
package app.home.ui

import cn.belvolix.data.Book

internal class BookSelectHandler(
    private val onSelect: (Book) -> Unit,
    private val book: Book,
    private val variant: Int
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        when (variant) {
            0 -> onSelect(book)
            else -> onSelect(book)
        }
    }
}
