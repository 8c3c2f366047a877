@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins helpers merged into one shrunk class: Int.sp (B), TextRange(start, end) (e), both as their
// packed Long, and the font synthesis of ui.text (Q).
package b

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.synthesizeTypeface
import androidx.compose.ui.unit.sp

object a_2 {
    @JvmStatic fun B(value: Int): Long = value.sp.packedValue
    @JvmStatic fun e(start: Int, end: Int): Long = TextRange(start, end).packedValue
    @JvmStatic fun Q(synthesis: Int, typeface: Any, font: Font, weight: FontWeight, style: Int): Any =
        FontSynthesis(synthesis).synthesizeTypeface(typeface, font, weight, FontStyle(style))
}
