package l5

// Joins Glide's com.bumptech.glide.util.Util: the equality and hash helpers the request options use.

import com.bumptech.glide.util.Util

object n_2 {
    @JvmField
    val a: CharArray = "0123456789abcdef".toCharArray()

    /** Util.bothNullOrEqual */
    @JvmStatic
    fun b(first: Any?, second: Any?): Boolean = Util.bothNullOrEqual(first, second)

    /** Util.hashCode(value, accumulator) */
    @JvmStatic
    fun g(value: Int, accumulator: Int): Int = Util.hashCode(value, accumulator)

    /** Util.hashCode(value, accumulator), accumulator first */
    @JvmStatic
    fun h(accumulator: Int, value: Any?): Int = Util.hashCode(value, accumulator)
}
