package io.legado.app.ui.book.read.page.entities

import android.graphics.Canvas
import android.view.View
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.column.TextColumn2

/**
 * One laid-out line of a page. Y values are page coordinates; the columns draw relative to
 * lineTop, their x values are page coordinates.
 */
data class TextLine(
    var text: String = "",
    var lineTop: Float = 0f,
    var lineBase: Float = 0f,
    var lineBottom: Float = 0f,
    var lineStart: Float = 0f,
    var lineEnd: Float = 0f,
    val isTitle: Boolean = false,
    var isImage: Boolean = false,
    var isReadAloud: Boolean = false,
    var style: String = "",
) {
    private val textColumns = arrayListOf<TextColumn2>()
    val columns: List<TextColumn2> get() = textColumns

    /** The view that last drew this line; invalidate() redraws it. */
    @Transient
    var view: View? = null

    val charSize: Int get() = text.length

    fun addColumn(column: TextColumn2) {
        column.textLine = this
        textColumns.add(column)
    }

    fun invalidate() {
        view?.invalidate()
    }

    fun draw(view: ContentTextView, canvas: Canvas) {
        this.view = view
        val saved = canvas.save()
        canvas.translate(0f, lineTop)
        textColumns.forEach { it.draw(view, canvas) }
        canvas.restoreToCount(saved)
    }

    companion object {
        val emptyTextLine = TextLine()
    }
}
