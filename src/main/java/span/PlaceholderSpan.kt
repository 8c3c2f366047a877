/*
 * A replacement span that draws nothing and reports a width of 0, while adjusting the caller's
 * font metrics so the line keeps the paint's ascent, descent and leading. getHeight and getWidth
 * throw until getSize has run at least once, and getSize sets both values to 0 on every call.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan(
) : ReplacementSpan() {
    /** Whether getSize has been called. */
    private var laidOut = false

    /**
     * The height of the span, computed in getSize.
     */
    private var height = 0

    /**
     * The width of the span, computed in getSize.
     */
    private var width = 0


    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {

    }

    /**
     * Holds the paint's metrics from the latest getSize call; reading it before that throws.
     */
    lateinit var fontMetrics: FontMetricsInt

    override fun getSize(
        paint: Paint, charSequence: CharSequence,
        start: Int, end: Int,
        fontMetrics: FontMetricsInt?
    ): Int {
        laidOut = true
        this.fontMetrics = paint.fontMetricsInt
        // Ascent is normally negative, so a descent at or above it means the line height is zero
        // or negative, and that is rejected.
        if (this.fontMetrics.descent <= this.fontMetrics.ascent) {
            throw IllegalArgumentException(
                "Invalid fontMetrics: line height can not be negative."
            )
        }

        // Update the width and height.
        width = Math.ceil(0f.toDouble()).toInt()
        // Both sizes come from 0, so width and height are always 0.
        height = Math.ceil(0f.toDouble()).toInt()

        // Update vertical metrics so that the line bounds contain this at the given height.
        if (fontMetrics != null) {
            // Copies the paint's metrics into the caller's object, which the layout then uses for
            // this line.
            fontMetrics.ascent = this.fontMetrics.ascent
            fontMetrics.descent = this.fontMetrics.descent
            fontMetrics.leading = this.fontMetrics.leading
            // With height 0 this keeps any ascent that is not positive. For example, an ascent of
            // -20 stays min(-20, 0) = -20.
            fontMetrics.ascent = min(fontMetrics.ascent, -getHeight())
            // Top and bottom are widened so that they still contain the adjusted ascent and
            // descent.
            fontMetrics.top = min(this.fontMetrics.top, fontMetrics.ascent)
            fontMetrics.bottom = max(this.fontMetrics.bottom, fontMetrics.descent)
        }

        return getWidth()
    }

    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    fun getWidth(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
