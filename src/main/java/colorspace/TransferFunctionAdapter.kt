package colorspace

/**
 * Aplica una función de transferencia del espacio de color limitando el valor a
 * [minValue, maxValue]: con mode 0 se limita la entrada, en otro caso la salida.
 */

class TransferFunctionAdapter(
    private val space: RgbColorSpace, private val mode: Int
) : (Number) -> Any {
    /**
     * Every mode other than 0 takes the EOTF branch. The OETF result itself is never clamped.
     */
    override fun invoke(value: Number): Any = when (mode) {
        0 -> space.oetfClamped.transfer(value.toDouble().coerceIn(space.minValue, space.maxValue))
        else -> space.eotfClamped.transfer(value.toDouble()).coerceIn(space.minValue, space.maxValue)
    }
}
