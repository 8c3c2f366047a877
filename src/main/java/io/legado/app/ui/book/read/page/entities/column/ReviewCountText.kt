/*
 * Formats a ReviewColumn's count as text and caps it at "999" for any count above 999.
 */
package io.legado.app.ui.book.read.page.entities.column

class ReviewCountText(private val column: ReviewColumn) : () -> String {

    override fun invoke(): String {
        return when {
            column.count > 999 ->  "999"
            else -> "${column.count}"
        }
    }
}
