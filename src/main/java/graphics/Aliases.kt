// Joins androidx.compose.ui.graphics: Color (ColorValue), Brush (ImageBitmap, the shrunk brush
// type), SolidColor, ShaderBrush and Shadow (TextShadow).
package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint

typealias ColorValue = Color
typealias ImageBitmap = Brush
typealias SolidColor = androidx.compose.ui.graphics.SolidColor
typealias ShaderBrush = androidx.compose.ui.graphics.ShaderBrush
typealias TextShadow = androidx.compose.ui.graphics.Shadow

/** Brush.applyTo with the shrunk argument order and the Size as its packed Long. */
fun Brush.applyTo(alpha: Float, size: Long, p: Paint) =
    applyTo(Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())), p, alpha)
