// Joins androidx.compose.ui.graphics.AndroidPaint (ConfigCallback): contentPaint is its framework
// Paint; the shrunk setters set shader, style (0 fill, else stroke), stroke width, join, cap
// (setGlyphMatrix) and path effect (blendMode).
package paint

import android.graphics.Shader
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

typealias ConfigCallback = AndroidPaint

val AndroidPaint.contentPaint: android.graphics.Paint get() = asFrameworkPaint()
fun AndroidPaint.setShader(value: Shader?) { shader = value }
fun AndroidPaint.setStyle(value: Int) { style = if (value == 0) PaintingStyle.Fill else PaintingStyle.Stroke }
fun AndroidPaint.setStrokeWidth(value: Float) { strokeWidth = value }
fun AndroidPaint.setStrokeJoin(value: StrokeJoin) { strokeJoin = value }
fun AndroidPaint.setGlyphMatrix(value: StrokeCap) { strokeCap = value }
fun AndroidPaint.blendMode(value: PathEffect?) { pathEffect = value }
