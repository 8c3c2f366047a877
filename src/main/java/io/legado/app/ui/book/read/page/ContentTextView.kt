package io.legado.app.ui.book.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPage.lines.forEach { it.draw(this, canvas) }
    }
}
