/*
 * The suppression lets these extensions read, and build values from, the packed Longs that Compose
 * keeps internal: the getters hand out packed Longs and the functions unpack them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.geometry: Offset (c_2), Rect (d_2), Size (f_2), as their packed Long.
package j0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

typealias c_2 = Offset
typealias d_2 = Rect
typealias f_2 = Size

/**
 * The high 32 bits hold the float bits of x and the low 32 bits those of y, so 0x3F800000_40000000
 * gives Offset(1.0, 2.0).
 */
operator fun Offset.Companion.invoke(packed: Long): Offset = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

val Offset.a: Long get() = packedValue
val Offset.Companion.b: Long get() = Offset.Zero.packedValue
val Offset.Companion.d: Long get() = Offset.Unspecified.packedValue
fun Offset.Companion.d(o: Long): Float = Offset(o).x
fun Offset.Companion.e(o: Long): Float = Offset(o).y

val Size.a: Long get() = packedValue
val Size.Companion.c: Long get() = Size.Unspecified.packedValue
fun Size.Companion.d(s: Long): Float = Size(s).width
fun Size.Companion.b(s: Long): Float = Size(s).height
