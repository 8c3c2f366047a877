// Joins kotlin.math roundToInt (the static bag a_2, member Z).
package F7

import kotlin.math.roundToInt

object a_2 {
    /** Z: roundToInt. */
    @JvmStatic
    fun Z(value: Float): Int = value.roundToInt()
}
