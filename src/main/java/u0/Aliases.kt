@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the shrunk names of androidx.compose.ui.input.pointer (Compose ui 1.7.6): PointerInputChange
// (r_2, its consume as a), and the bag p_2 (h: the change's position change, as its packed Long).
package u0

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

typealias r_2 = PointerInputChange

fun PointerInputChange.a() = consume()

object p_2 {
    @JvmStatic
    fun h(change: PointerInputChange, ignoreConsumed: Boolean): Long =
        (if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()).packedValue
}
