/*
 * Picks its behaviour by the tag given at construction. Tag 1 draws a dashed, rounded border into
 * a DrawScope and returns Unit. Tag 3 returns an Author's user name. Every other tag hands the
 * Author to C.f_2.p together with the string "author". The companion holds thirteen shared
 * instances of arity 1, with tags 0 to 12, so a caller chooses the behaviour by choosing the
 * instance.
 */
package app.home

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import io.legado.app.data.entities.Author
import kotlin.jvm.internal.Lambda

class AuthorNameLambda(arity: Int, private val tag: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (tag) {
        // Dashed rounded border drawn on the native canvas
        1 -> {
            // Tag 1 needs a DrawScope argument; anything else fails this cast with a
            // ClassCastException.
            val scope = value as DrawScope
            // The dash intervals are in pixels: 4 px drawn, then a 4 px gap, repeating from phase
            // 0.
            val intervals = floatArrayOf(4.0f, 4.0f)
            // Both sizes are converted with the scope's density, so on a density-3 screen the
            // stroke is 3 px wide and the corner radius is 12 px.
            val strokeWidth = with(scope) { 1.dp.toPx() }
            val radius = with(scope) { 4.dp.toPx() }
            val outline = androidx.compose.ui.graphics.Path()
            val width = scope.size.width
            val height = scope.size.height
            val corner = CornerRadius(radius, radius)
            outline.addRoundRect(RoundRect(0.0f, 0.0f, width, height, corner, corner, corner, corner))
            val canvas = scope.drawContext.canvas.nativeCanvas
            // The native path spans the full draw size, and the stroke is centred on the path, so
            // half the stroke width lies outside the size edges.
            val path = Path()
            path.addRoundRect(
                RectF(0.0f, 0.0f, scope.size.width, scope.size.height), radius, radius,
                Path.Direction.CW
            )
            val paint = Paint()
            paint.color = Color.parseColor("#C5C5C5")
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.pathEffect = DashPathEffect(intervals, 0.0f)
            paint.isAntiAlias = true
            canvas.drawPath(path, paint)
            Unit
        }
        // A null user name becomes an empty string, so this tag never returns null.
        3 -> (value as Author).userName ?: ""
        else -> C.f_2.p(value as Author, "author")
    }

    companion object {
        /**
         * Only tags 1 and 3 have their own branches. This instance, and those with tags 2 and 4 to
         * 12, all fall through to the else branch and behave the same.
         */
        @JvmField
        val AUTHOR_MAPPER = AuthorNameLambda(1, 0)

        @JvmField
        val DASHED_BORDER = AuthorNameLambda(1, 1)

        @JvmField
        val AUTHOR_SELECTOR = AuthorNameLambda(1, 2)

        @JvmField
        val AUTHOR_USER_NAME = AuthorNameLambda(1, 3)

        @JvmField
        val AUTHOR_EXTRACTOR = AuthorNameLambda(1, 4)

        @JvmField
        val AUTHOR_PROJECTION = AuthorNameLambda(1, 5)

        @JvmField
        val AUTHOR_LOOKUP = AuthorNameLambda(1, 6)

        @JvmField
        val AUTHOR_READER = AuthorNameLambda(1, 7)

        @JvmField
        val AUTHOR_ACCESSOR = AuthorNameLambda(1, 8)

        @JvmField
        val AUTHOR_TRANSFORM = AuthorNameLambda(1, 9)

        @JvmField
        val AUTHOR_CONVERTER = AuthorNameLambda(1, 10)

        @JvmField
        val AUTHOR_GETTER = AuthorNameLambda(1, 11)

        @JvmField
        val AUTHOR_RESOLVER = AuthorNameLambda(1, 12)
    }
}
