package io.legado.app.ui.book.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.utils.SystemUtils

/**
 * Draws one TextPage: each line draws its columns. Holds the paints the columns use.
 */
class ContentTextView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val selectedWhiteBackgroundPaint = Paint().apply { color = Color.parseColor("#4D2196F3") }
    val selectedBlackBackgroundPaint = Paint().apply { color = Color.parseColor("#4DFFFFFF") }
    /** Underline of one's own notes, and of others'. */
    val textLinePaint = Paint().apply { color = Color.parseColor("#FFE57373"); style = Paint.Style.STROKE }
    val textOtherLinePaint = Paint().apply { color = Color.parseColor("#FF90A4AE"); style = Paint.Style.STROKE }
    val imagePaint = Paint().apply { isAntiAlias = true }
    val imageBorderPaint = Paint().apply {
        color = Color.parseColor("#FF2196F3"); style = Paint.Style.STROKE; strokeWidth = SystemUtils.dip2px(1f).toFloat()
    }

    var textPage: TextPage = TextPage()
        private set

    fun setContent(page: TextPage) {
        textPage = page
        // The page text, for accessibility and for anything reading the view tree.
        contentDescription = page.text
        invalidate()
    }

    /**
     * A new note of [noteType] on the page shown (no selection is kept here, so [fromSelection] is
     * false): from chapter position [start], or the page's start when -1, quoting [text] or the
     * page's first line; null while no book is open.
     */
    fun createBookmark(fromSelection: Boolean, start: Int, text: String?, noteType: Int): Bookmark? {
        val book = ReadBook.book ?: return null
        val pos = if (start >= 0) start else textPage.chapterPosition
        return Bookmark(
            book.bookId, textPage.chapterIndex, pos, textPage.index, noteType,
            text ?: textPage.lines.firstOrNull { !it.isTitle }?.text ?: textPage.text.take(30), 0
        ).apply { userId = ReadBook.userId }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPage.lines.forEach { it.draw(this, canvas) }
    }
}
