@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.unit: Constraints (a_2), Density (b_2), Dp (e_2), IntOffset (i_2),
// IntSize (k_2), LayoutDirection (l_2), TextUnit (n_2) and TextUnitType (o_2). Value classes come
// as their packed Long (Dp as its Float), as the shrunk code passes them.
package T0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

typealias a_2 = Constraints
typealias b_2 = Density
typealias e_2 = Dp
typealias i_2 = IntOffset
typealias k_2 = IntSize
typealias l_2 = LayoutDirection
typealias n_2 = TextUnit
typealias o_2 = TextUnitType

/** The packed values. */
val Constraints.a: Long get() = value
val IntOffset.a: Long get() = packedValue
val IntSize.a: Long get() = packedValue

/** IntOffset / IntSize from their packed Long. */
operator fun IntOffset.Companion.invoke(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())
operator fun IntSize.Companion.invoke(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())

// Constraints read from the packed Long.
fun Constraints.Companion.j(c: Long): Int = Constraints(c).minWidth
fun Constraints.Companion.h(c: Long): Int = Constraints(c).maxWidth
fun Constraints.Companion.i(c: Long): Int = Constraints(c).minHeight
fun Constraints.Companion.g(c: Long): Int = Constraints(c).maxHeight
fun Constraints.Companion.d(c: Long): Boolean = Constraints(c).hasBoundedWidth
fun Constraints.Companion.c(c: Long): Boolean = Constraints(c).hasBoundedHeight

/** Constraints.copy; a set bit of defaults (1, 2, 4, 8) keeps that bound of c. */
fun Constraints.Companion.a(c: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long {
    val k = Constraints(c)
    return k.copy(
        if (defaults and 1 != 0) k.minWidth else minWidth,
        if (defaults and 2 != 0) k.maxWidth else maxWidth,
        if (defaults and 4 != 0) k.minHeight else minHeight,
        if (defaults and 8 != 0) k.maxHeight else maxHeight
    ).value
}

/** IntSize equality on packed values. */
fun IntSize.Companion.a(a: Long, b: Long): Boolean = a == b

// TextUnit read from the packed Long: b its type (packed TextUnitType), c its value.
fun TextUnit.Companion.b(t: Long): Long = TextUnit(t).type.type
fun TextUnit.Companion.c(t: Long): Float = TextUnit(t).value

/** TextUnitType equality on packed values. */
fun TextUnitType.Companion.a(a: Long, b: Long): Boolean = a == b

// Density: O fontScale, g0 TextUnit.toPx, F Float.toSp, Y Dp.roundToPx, J Int.toDp, Q Dp.toPx.
fun Density.O(): Float = fontScale
fun Density.g0(sp: Long): Float = TextUnit(sp).toPx()
fun Density.F(px: Float): Long = px.toSp().packedValue
fun Density.Y(dp: Float): Int = Dp(dp).roundToPx()
fun Density.J(px: Int): Float = px.toDp().value
fun Density.Q(dp: Float): Float = Dp(dp).toPx()
