// The app's badge icon (MainActivity's message button): an icon with a red dot when `showDot`.
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun BadgeIcon(painter: Painter, contentDescription: String?, modifier: Modifier, showDot: Boolean) {
    // Box draws its children in order, so the dot is painted after, and therefore over, the icon.
    Box(modifier) {
        Icon(painter = painter, contentDescription = contentDescription)
        if (showDot) {
            // A 6 dp circle aligned inside the box's top-end corner, so it overlaps the icon's
            // corner rather than extending past it; the box still sizes to the icon.
            Box(Modifier.align(Alignment.TopEnd).size(6.dp).background(Color(0xFFC30D23), CircleShape))
        }
    }
}
