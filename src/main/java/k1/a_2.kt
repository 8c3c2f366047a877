// Joins the shrinker's static bag k1.a_2 to AndroidX core ColorUtils (androidx.core.graphics).
package k1

import androidx.core.graphics.ColorUtils

object a_2 {
    /** ColorUtils.calculateLuminance. */
    @JvmStatic fun c(color: Int): Double = ColorUtils.calculateLuminance(color)

    /** ColorUtils.compositeColors. */
    @JvmStatic fun e(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    /** ColorUtils.setAlphaComponent. */
    @JvmStatic fun h(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
