/*
 * Draws a tappable label row with a trailing arrow glyph in compiled form: the layout is held in a
 * composable lambda and run with the caller's composer and changed flags.
 */
package app.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A full-width row: [label] on the left, an arrow on the right; a tap runs [onClick]. */
fun LabelActionRow(label: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 18.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label the width the arrow leaves, which pushes the arrow to the
            // right edge.
            Text(label, Modifier.weight(1f), fontSize = 15.sp)
            Text(">", color = Color(0xFF959595), fontSize = 15.sp)
        }
    }
    // The cast calls the lambda in its lowered shape, passing changed through as received.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
