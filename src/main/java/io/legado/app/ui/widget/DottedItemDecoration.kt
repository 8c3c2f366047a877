package io.legado.app.ui.widget

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A dotted line of [color] under every row but the last, inset [marginStart] and [marginEnd]
 * pixels from the list's sides (the setting popup's rows).
 */
class DottedItemDecoration(color: Int, private val marginStart: Int, private val marginEnd: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, paint.strokeWidth.toInt())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val y = parent.getChildAt(i).bottom + paint.strokeWidth / 2
            c.drawLine(parent.paddingLeft + marginStart.toFloat(), y, parent.width - parent.paddingRight - marginEnd.toFloat(), y, paint)
        }
    }
}
