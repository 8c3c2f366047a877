/*
 * Declares a column that spans start to end on its line, begins with an empty textLine, and has a
 * draw method that paints nothing.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.graphics.Canvas
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import annotations.Keep

@Keep
data class ButtonColumn(
    override var start: Float,
    override var end: Float
) : TextColumn2 {

    override var textLine: TextLine = TextLine.emptyTextLine

    override fun draw(view: ContentTextView, canvas: Canvas) {

    }
}
