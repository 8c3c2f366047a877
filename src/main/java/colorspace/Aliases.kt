// Joins androidx.compose.ui.graphics.colorspace: ColorModel, and Rgb (RgbColorSpace) with its
// clamped transfer functions (public oetf/eotf) and value range (getMinValue/getMaxValue).
package colorspace

import androidx.compose.ui.graphics.colorspace.Rgb

typealias ColorModel = androidx.compose.ui.graphics.colorspace.ColorModel
typealias RgbColorSpace = Rgb

val Rgb.oetfClamped: (Double) -> Double get() = oetf
val Rgb.eotfClamped: (Double) -> Double get() = eotf
val Rgb.minValue: Double get() = getMinValue(0).toDouble()
val Rgb.maxValue: Double get() = getMaxValue(0).toDouble()
fun ((Double) -> Double).transfer(x: Double): Double = invoke(x)
