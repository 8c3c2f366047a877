/*
 * Holds one nullable book ID; it has no default, so it must always be passed.
 */
package cn.belvolix.data.web

data class ReaderEvent(
    val bookId: String?
)
