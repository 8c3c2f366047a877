package graphics

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

// Compose graphics helpers: stroke join and cap codes 0, 1, 2 in Compose's order.
object ColorKt {
    fun isSameJoin(join: StrokeJoin, code: Int): Boolean =
        join == listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).getOrNull(code)

    fun isSameCap(cap: StrokeCap, code: Int): Boolean =
        cap == listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrNull(code)

    fun toArgb(color: Color): Int = color.toArgb()
}

/** The platform path effect behind a Compose one. */
val PathEffect.native: android.graphics.PathEffect get() = asAndroidPathEffect()
