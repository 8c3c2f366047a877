/*
 * A two-argument callback that calls I_2.b when mode is 0 and I_2.c for any other mode. It passes
 * the stored modifier, stroke width, color and defaultFlags, and changed ORed with 1 through
 * S.r_2.Y. force is ignored.
 */
package app.ui.composable

import Q.I_2

class IndicatorLambda(
    private val modifier: e0.m,
    private val strokeWidth: Float,
    private val color: Long,
    private val changed: Int,
    private val defaultFlags: Int,
    private val mode: Int
) : Function2<S.m, Int, Unit> {

    override fun invoke(composer: S.m, force: Int) {
        when (mode) {
            0 -> I_2.b(modifier, strokeWidth, color, composer, S.r_2.Y(changed or 1), defaultFlags)
            else -> I_2.c(modifier, strokeWidth, color, composer, S.r_2.Y(changed or 1), defaultFlags)
        }
    }
}
