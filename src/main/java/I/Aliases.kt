/*
 * Maps shape calls onto Compose circle and rounded-corner shapes.
 */
package I

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shrunk RoundedCornerShapeKt: `a` CircleShape, `a(size)` RoundedCornerShape(size.dp). */
object f_2 {
    /**
     * CircleShape is a 50-percent RoundedCornerShape, so the type fits.
     */
    @JvmField val a: RoundedCornerShape = CircleShape

    fun a(size: Number): RoundedCornerShape = RoundedCornerShape(size.toFloat().dp)
}
