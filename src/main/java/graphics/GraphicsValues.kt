// Joins graphics.GraphicsValues to Compose ui-graphics: a Color from its ARGB Long and RectangleShape.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object GraphicsValues {
    fun colorOf(argb: Long): Color = Color(argb)

    val rectangle: Shape = RectangleShape
}
