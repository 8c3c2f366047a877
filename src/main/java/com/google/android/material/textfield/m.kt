package com.google.android.material.textfield

// A merged static bag (not Material): zxing's MathUtils (round, distance) and an empty-text test.

import com.google.zxing.common.detector.MathUtils

object m {
    /** MathUtils.round */
    @JvmStatic
    fun u(d: Float): Int = MathUtils.round(d)

    /** MathUtils.distance of float points */
    @JvmStatic
    fun j(aX: Float, aY: Float, bX: Float, bY: Float): Float = MathUtils.distance(aX, aY, bX, bY)

    /** MathUtils.distance of int points */
    @JvmStatic
    fun i(aX: Int, aY: Int, bX: Int, bY: Int): Float = MathUtils.distance(aX, aY, bX, bY)

    /** text is null or empty */
    @JvmStatic
    fun o(text: CharSequence?): Boolean = text == null || text.length == 0
}
