@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.graphics: Color (r_2), the ColorKt / RectangleShape / Path / blend-mode
// helpers merged in E_2, Matrix (A_2), Canvas (p_2) and its nativeCanvas (d_2), ImageBitmap (e_2),
// Path (g_2), GraphicsLayerScope (G_2), Shadow (I_2), Shape (J_2), SolidColor (L_2), Brush (n_2),
// TransformOrigin (O_2), BlendModeColorFilter (k_2, l_2). Colors come as their packed Long.
package k0

import android.graphics.PorterDuff
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toAndroidBlendMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode

typealias r_2 = Color
typealias A_2 = Matrix
typealias p_2 = Canvas
typealias e_2 = ImageBitmap
typealias g_2 = Path
typealias G_2 = GraphicsLayerScope
typealias I_2 = Shadow
typealias J_2 = Shape
typealias L_2 = SolidColor
typealias n_2 = Brush
typealias O_2 = TransformOrigin
typealias k_2 = BlendModeColorFilter

/** Color / TransformOrigin from the packed Long. */
fun r_2(packed: Long): Color = Color(packed.toULong())
operator fun TransformOrigin.Companion.invoke(packed: Long): TransformOrigin = TransformOrigin(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** SolidColor(packed color). */
fun L_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** BlendModeColorFilter(color, blend mode, the platform filter built for them). */
fun k_2(color: Long, blendMode: Int, filter: android.graphics.ColorFilter): BlendModeColorFilter =
    BlendModeColorFilter(Color(color.toULong()), BlendMode(blendMode), filter)

// Color constants (packed) and Color.copy(alpha).
val Color.Companion.b: Long get() = Color.Black.value.toLong()
val Color.Companion.d: Long get() = Color.Gray.value.toLong()
val Color.Companion.g: Long get() = Color.Transparent.value.toLong()
val Color.Companion.h: Long get() = Color.Unspecified.value.toLong()
fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

val SolidColor.a: Long get() = value.value.toLong()
val TransformOrigin.a: Long get() = packedValue
val TransformOrigin.Companion.b: Long get() = TransformOrigin.Center.packedValue
val Matrix.a: FloatArray get() = values
val Shadow.Companion.d: Shadow get() = Shadow.None

// GraphicsLayerScope: a alpha, d scaleX, e scaleY, k transformOrigin, l translationX, m translationY.
fun GraphicsLayerScope.a(v: Float) { alpha = v }
fun GraphicsLayerScope.d(v: Float) { scaleX = v }
fun GraphicsLayerScope.e(v: Float) { scaleY = v }
fun GraphicsLayerScope.k(origin: Long) { transformOrigin = TransformOrigin(origin) }
fun GraphicsLayerScope.l(v: Float) { translationX = v }
fun GraphicsLayerScope.m(v: Float) { translationY = v }

/** Canvas.nativeCanvas. */
object d_2 {
    @JvmStatic fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** The platform BlendModeColorFilter (API 29+), as a.a(color, blendMode). */
object l_2 {
    @JvmField val a = this
    fun a(color: Long, blendMode: Int): android.graphics.ColorFilter =
        android.graphics.BlendModeColorFilter(Color(color.toULong()).toArgb(), BlendMode(blendMode).toAndroidBlendMode())
}

/** ColorKt's Color(long) / Color(int) / toArgb, RectangleShape, Path(), BlendMode.toPorterDuffMode. */
object E_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun b(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun z(color: Long): Int = Color(color.toULong()).toArgb()
    @JvmStatic fun g(): Path = Path()
    @JvmStatic fun B(blendMode: Int): PorterDuff.Mode = BlendMode(blendMode).toPorterDuffMode()
}
