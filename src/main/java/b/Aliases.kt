@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins helpers merged into one shrunk class: Int.sp (B), TextRange(start, end) (e), both as their
// packed Long, and the font synthesis of ui.text (Q); b is the app's section title row.
package b

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.synthesizeTypeface
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

object a_2 {
    @JvmStatic fun B(value: Int): Long = value.sp.packedValue
    @JvmStatic fun e(start: Int, end: Int): Long = TextRange(start, end).packedValue
    @JvmStatic fun Q(synthesis: Int, typeface: Any, font: Font, weight: FontWeight, style: Int): Any =
        FontSynthesis(synthesis).synthesizeTypeface(typeface, font, weight, FontStyle(style))

    /** A section's title row: the name in bold, then an arrow; a tap hands the name to onMore. */
    @JvmStatic
    fun b(name: String, onMore: D7.k_2, composer: androidx.compose.runtime.Composer, changed: Int) =
        (sectionTitle as (String, D7.k_2, androidx.compose.runtime.Composer, Int) -> Unit)(name, onMore, composer, 0)

    private val sectionTitle: @androidx.compose.runtime.Composable (String, D7.k_2) -> Unit = { name, onMore ->
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier.fillMaxWidth().clickable { onMore(name) }.padding(horizontal = 18.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            androidx.compose.material3.Text(name, androidx.compose.ui.Modifier.weight(1f), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}
