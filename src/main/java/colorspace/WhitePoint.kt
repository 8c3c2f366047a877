/*
 * Stores a white point as xy chromaticity, converts it to XYZ normalized to Y = 1, and compares
 * exact float values.
 */
package colorspace

class WhitePoint(val chromaticityX: Float, val chromaticityY: Float) {

    fun toXyz(): FloatArray {
        val y = chromaticityY
        // E.g. x=0.25, y=0.5 gives [0.5, 1, 0.5]; y=0 yields infinite or NaN entries, not an
        // exception.
        return floatArrayOf(chromaticityX / y, 1.0f, (1.0f - chromaticityX - y) / y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhitePoint) return false
        return chromaticityX.compareTo(other.chromaticityX) == 0 && chromaticityY.compareTo(other.chromaticityY) == 0
    }

    override fun hashCode(): Int {
        var result = chromaticityX.toBits()
        result = 31 * result + chromaticityY.toBits()
        return result
    }

    override fun toString(): String =
        "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
}
