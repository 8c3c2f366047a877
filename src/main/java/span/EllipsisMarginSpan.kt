/*
 * A leading-margin span that reserves no margin. When the line holding the span's start is the
 * layout's last line and is ellipsized, it translates the canvas horizontally by d_2.D plus d_2.E
 * for that line.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.bumptech.glide.d_2

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean,
        layout: Layout?
    ) {
        layout ?: return
        paint ?: return
        val line = layout.getLineForOffset(start)
        // Only the layout's last line can be shifted.
        if (line != layout.lineCount - 1) {
            return
        }
        // A last line without ellipsis is left in place.
        if (layout.getEllipsisCount(line) <= 0) {
            return
        }
        val indentLeft = d_2.D(layout, line, paint)
        val left = indentLeft + d_2.E(layout, line, paint)
        // A zero offset skips the translate call.
        if (left != 0f) {
            canvas!!.translate(left, 0f)
        }
    }

}
