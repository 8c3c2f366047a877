@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.graphics.drawscope: DrawScope (e_2, f() its packed size), CanvasDrawScope
// (b_2) and DrawScope.drawLine with its defaults (d_2.g).
package m0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import j0.invoke

typealias e_2 = DrawScope
typealias b_2 = CanvasDrawScope

fun DrawScope.f(): Long = size.packedValue

object d_2 {
    /** drawLine(color, start, end, strokeWidth, cap, pathEffect); bit 0x10 of defaults takes the default cap. */
    @JvmStatic
    fun g(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, defaults: Int) {
        val strokeCap = if (defaults and 0x10 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap]
        scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), strokeWidth, strokeCap, pathEffect)
    }
}
