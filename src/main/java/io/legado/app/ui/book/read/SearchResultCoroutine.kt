/*
 * Refreshes in-book search by calling initSearch and then getPos, in that order.
 */
package io.legado.app.ui.book.read

fun ReadBookActivity.refreshSearchResults() {
    initSearch()
    getPos()
}
