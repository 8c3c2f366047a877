// Joins androidx.compose.ui.geometry: Offset's x/y (Offsets) and Size.Unspecified as its packed
// Long, width and height NaN (Sizes).
package geometry

import androidx.compose.ui.geometry.Offset

object Offsets {
    @JvmStatic
    fun x(offset: Offset): Float = offset.x

    @JvmStatic
    fun y(offset: Offset): Float = offset.y
}

object Sizes {
    @JvmField
    val Unspecified: Long = 0x7FC000007FC00000L
}
