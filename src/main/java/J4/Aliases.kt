// DisplaySizeResolver is internal to Coil; callers only test a request's resolver against it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package J4

// Joins Coil's size types: Dimension.Pixels, Dimension.Undefined, DisplaySizeResolver, Size.

import coil.size.Dimension
import coil.size.Size

typealias a_2 = Dimension.Pixels
typealias b_2 = Dimension.Undefined
typealias c_2 = coil.size.DisplaySizeResolver
typealias f_2 = Size

/** Dimension.Undefined itself */
val Dimension.Undefined.a: Dimension get() = this

/** Size.ORIGINAL */
val Size.Companion.c: Size get() = Size.ORIGINAL
