/*
 * Text span that copies a DrawStyle onto the TextPaint each time its text is drawn. A fill style
 * sets the paint to FILL. A stroke style sets it to STROKE and copies width, miter, join, cap and
 * path effect. As an UpdateAppearance it changes only how glyphs are painted.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle
import graphics.ColorKt
import graphics.native
import drawing.strokeWidth

/**
 * 绘制样式 span.
 */
class PaintStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(p: TextPaint?) {
        // A null paint, or a style that is neither FillStyle nor StrokeStyle, leaves the paint
        // untouched.
        if (p != null) {
            when (val s = style) {
                is FillStyle -> {
                    p.style = Paint.Style.FILL
                }
                is StrokeStyle -> {
                    p.style = Paint.Style.STROKE
                    p.strokeWidth = s.strokeWidth
                    p.strokeMiter = s.miter

                    val join = s.join
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code
                    // falls back to MITER.
                    p.strokeJoin = when {
                        ColorKt.isSameJoin(join, 0) -> Paint.Join.MITER
                        ColorKt.isSameJoin(join, 1) -> Paint.Join.ROUND
                        ColorKt.isSameJoin(join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }

                    val cap = s.cap
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and any other code falls
                    // back to BUTT.
                    p.strokeCap = when {
                        ColorKt.isSameCap(cap, 0) -> Paint.Cap.BUTT
                        ColorKt.isSameCap(cap, 1) -> Paint.Cap.ROUND
                        ColorKt.isSameCap(cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // A null pathEffect clears any effect left on the paint by earlier drawing.
                    p.pathEffect = s.pathEffect?.native
                }
            }
        }
    }
}
