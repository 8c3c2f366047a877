/*
 * A column is a span of one laid-out line from start to end in page x, drawn with its line's top
 * as origin.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.graphics.Canvas
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine

interface TextColumn2 {

    fun draw(contentTextView: ContentTextView, canvas: Canvas)

    var end: Float

    var start: Float

    fun isTouch(x: Float): Boolean = ColumnUtils.isInColumn(this, x)

    /**
     * TextLine.addColumn sets this when it adds the column.
     */
    var textLine: TextLine
}
