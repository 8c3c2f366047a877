/*
 * Overlays a first-use tip on a screen's content, shown or hidden by show.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The first-use guide: [content], with [tip] in a dark bubble over its top while [show] holds. */
@Composable
fun GuideLayout(tip: String, show: Boolean, content: @Composable () -> Unit) {
    Box {
        content()
        // The tip comes after content in the Box, so it is drawn on top; the outer 60dp top
        // padding pushes the bubble down, and the 8dp padding applied after background stays
        // inside the dark fill.
        if (show) {
            Text(
                tip,
                Modifier.align(Alignment.TopCenter).padding(top = 60.dp)
                    .background(Color(0xCC000000), RoundedCornerShape(6.dp)).padding(8.dp),
                color = Color.White,
                fontSize = 13.sp
            )
        }
    }
}
