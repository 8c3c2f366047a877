/*
 * Provides a default loader instance and two extension functions on h_2: one decides cacheability
 * from a three-way value, and the other picks a placeholder drawable.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.media.coil

import I4.h_2
import J4.c_2
import android.graphics.drawable.Drawable
import x.j_2
import I4.G
import I4.I
import I4.a
import I4.b
import I4.x_3

@JvmField
val DEFAULT_LOADER: I4.b_2 = I4.b_2()

internal fun h_2.isCacheable(): Boolean {
    return when (j_2.e(I)) {
        0 -> false
        1 -> true

        // In case 2, the request is cacheable only when G.b is null and x_3 is a c_2.
        2 -> !(G.b != null || x_3 !is c_2)

        else -> throw NoWhenBranchMatchedException()
    }
}

internal fun h_2.resolvePlaceholder(
    placeholder: Drawable?,
    placeholderRes: Int?,
    noneDrawable: Drawable?,
): Drawable? {
    return when {
        placeholder != null -> placeholder
        placeholderRes != null -> when (placeholderRes) {
            // A resource ID of 0 means no placeholder. For any other ID, a failed lookup throws.
            0 -> null
            else -> d8.b_2.m(
                a,
                placeholderRes,
            ) ?: error("Invalid resource ID: $placeholderRes")
        }

        else -> noneDrawable
    }
}
