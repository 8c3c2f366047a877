package app.home.ui

import cn.belvolix.data.Book

/**
 * A book row's tap, given the row's id: routed like [BookClickRouter] of the same [mode], with
 * [permissionCheck] the read-permission gate (true blocks), [reader] opening the reader,
 * [detail] the book's page and [web] every other content type.
 */
class BookRowAction(
    private val book: Book,
    private val permissionCheck: (Any?) -> Any?,
    private val reader: (Any?) -> Unit,
    private val detail: (String) -> Unit,
    private val web: (String) -> Unit,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(id: String) =
        BookClickRouter(book, { permissionCheck(it) as Boolean }, reader, detail, { web(it as String) }, mode)(id)
}
