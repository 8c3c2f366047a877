package io.legado.app.ui.book.read.page.entities.column

import android.graphics.Canvas
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.provider.TextPaints

/** A line's count of reviews (notes), drawn as a number at the column's start. */
data class ReviewColumn(
    override var start: Float,
    override var end: Float,
    var count: Int = 0
) : TextColumn2 {

    override var textLine: TextLine = TextLine.emptyTextLine

    override fun draw(view: ContentTextView, canvas: Canvas) {
        canvas.drawText(ReviewCountText(this)(), start, textLine.lineBase - textLine.lineTop, TextPaints.body)
    }
}
