/*
 * Converts colors between two RGB spaces: transform precomputes one 3x3 matrix from source linear
 * RGB to destination linear RGB, and connect applies it between the source EOTF and the
 * destination OETF. When the white points differ, both sides are first adapted to D50 with the
 * Bradford matrix and then combined.
 */
package colorspace

import graphics.colorOf

internal class RgbConnector(
    private val source: RgbColorSpace,
    private val destination: RgbColorSpace,
    renderIntent: Int
) : Connector(destination, source, destination, null) {

    /**
     * Built once per connector; with equal white points it is just destination fromXyz multiplied
     * by source toXyz.
     */
    private val transform = run {
        val destWhite = destination.whitePoint
        val sourceWhite = source.whitePoint
        val sameWhite = ChromaticAdaptation.isSameWhitePoint(sourceWhite, destWhite)

        val sourceTransform = source.toXyz
        val destTransform = destination.fromXyz

        if (sameWhite) {
            ChromaticAdaptation.multiply(destTransform, sourceTransform)
        } else {
            val sourceWhiteXyz = sourceWhite.toXyz()
            val destWhiteXyz = destWhite.toXyz()

            val d50 = ChromaticAdaptation.d50
            val d50Xyz = ChromaticAdaptation.d50Xyz
            val unadaptedSource = sourceTransform
            val connectionSpaceTransform = destTransform

            // 白点不是 D50 时先适配到 D50
            val adaptedSourceTransform = if (!ChromaticAdaptation.isSameWhitePoint(sourceWhite, d50)) {
                val adaptation = ChromaticAdaptation.computeAdaptation(
                    Adaptation.Bradford.transform,
                    sourceWhiteXyz,
                    d50Xyz.copyOf(3)
                )
                ChromaticAdaptation.multiply(adaptation, unadaptedSource)
            } else unadaptedSource

            val adaptedDestTransform = if (!ChromaticAdaptation.isSameWhitePoint(destWhite, d50)) {
                val adaptation = ChromaticAdaptation.computeAdaptation(
                    Adaptation.Bradford.transform,
                    destWhiteXyz,
                    d50Xyz.copyOf(3)
                )
                // The destination's toXyz is adapted to D50 and inverted, giving a matrix from D50
                // XYZ to destination RGB.
                ChromaticAdaptation.invert(ChromaticAdaptation.multiply(adaptation, destination.toXyz))
            } else connectionSpaceTransform

            // renderIntent 为 3 时按两个白点之比缩放
            val rs = if (renderIntent == 3) {
                ChromaticAdaptation.multiplyDiagonal(
                    floatArrayOf(
                        sourceWhiteXyz[0] / destWhiteXyz[0],
                        sourceWhiteXyz[1] / destWhiteXyz[1],
                        sourceWhiteXyz[2] / destWhiteXyz[2]
                    ),
                    adaptedSourceTransform
                )
            } else adaptedSourceTransform

            ChromaticAdaptation.multiply(adaptedDestTransform, rs)
        }
    }

    override fun connect(r: Float, g: Float, b: Float, alpha: Float): Long {
        // Source values are decoded to linear light first, because the matrix only holds for
        // linear RGB.
        val linearR = source.eotf.transfer(r.toDouble()).toFloat()
        val linearG = source.eotf.transfer(g.toDouble()).toFloat()
        val linearB = source.eotf.transfer(b.toDouble()).toFloat()

        val vec = ChromaticAdaptation.mulRowX(linearR, linearG, linearB, transform)
        val vy = ChromaticAdaptation.mulRowY(linearR, linearG, linearB, transform)
        val vz = ChromaticAdaptation.mulRowZ(linearR, linearG, linearB, transform)

        // The result is re-encoded with the destination OETF and packed, with the caller's alpha,
        // into the destination space.
        val outR = destination.oetf.transfer(vec.toDouble()).toFloat()
        val outG = destination.oetf.transfer(vy.toDouble()).toFloat()
        val outB = destination.oetf.transfer(vz.toDouble()).toFloat()

        return colorOf(outR, outG, outB, alpha, destination)
    }
}
