@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.text: TextRange (C_2, as its packed Long), TextStyle (D_2),
// AnnotatedString (f_2), SpanStyle (w_2), MultiParagraph painting (l_2); and androidx.core's
// FontRequest (n_2), which the shrinker put here.
package H0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

typealias C_2 = TextRange
typealias D_2 = TextStyle
typealias f_2 = AnnotatedString
typealias w_2 = SpanStyle
typealias n_2 = androidx.core.provider.FontRequest

operator fun TextRange.Companion.invoke(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())

// TextRange read from the packed Long: e start, d end, c length, b collapsed, a equality.
fun TextRange.Companion.e(r: Long): Int = TextRange(r).start
fun TextRange.Companion.d(r: Long): Int = TextRange(r).end
fun TextRange.Companion.c(r: Long): Int = TextRange(r).length
fun TextRange.Companion.b(r: Long): Boolean = TextRange(r).collapsed
fun TextRange.Companion.a(a: Long, b: Long): Boolean = a == b

val AnnotatedString.a: String get() = text

/**
 * TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
 * lineHeight); a set bit of defaults (by TextStyle's parameter index: 0, 1, 2, 5, 7, 12, 15, 17)
 * leaves that one at its default.
 */
fun D_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
    textDecoration: TextDecoration?, textAlign: Int, lineHeight: Long, defaults: Int
): TextStyle {
    fun d(i: Int) = defaults and (1 shl i) != 0
    return TextStyle(
        color = if (d(0)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (d(1)) TextUnit.Unspecified else TextUnit(fontSize),
        fontWeight = if (d(2)) null else fontWeight,
        fontFamily = if (d(5)) null else fontFamily,
        letterSpacing = if (d(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
        textDecoration = if (d(12)) null else textDecoration,
        textAlign = if (d(15)) TextAlign.Unspecified else TextAlign(textAlign),
        lineHeight = if (d(17)) TextUnit.Unspecified else TextUnit(lineHeight)
    )
}

/** MultiParagraph.paint with a color (a) or a brush (b). */
object l_2 {
    @JvmStatic fun a(p: MultiParagraph, canvas: Canvas, color: Long, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) =
        p.paint(canvas, Color(color.toULong()), shadow, decoration, drawStyle)
    @JvmStatic fun b(p: MultiParagraph, canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) =
        p.paint(canvas, brush, alpha, shadow, decoration, drawStyle)
}
