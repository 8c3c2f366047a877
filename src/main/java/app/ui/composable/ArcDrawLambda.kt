/*
 * A draw-scope callback that holds a stroke width and a color and passes them to m0.d_2.g. Both
 * b_2.c arguments use half of Q(strokeWidth) as their second value.
 */
package app.ui.composable

import d8.b_2
import m0.e_2
import j0.d
import m0.f
import T0.Q

class ArcDrawLambda(
    private val strokeWidth: Float,
    private val arcColor: Long
) : Function1<e_2, Unit> {
    override fun invoke(drawCallScope: e_2) {
        with(drawCallScope) {
            val strokePx = Q(strokeWidth)
            m0.d_2.g(
                this, arcColor, b_2.c(0.0f, Q(strokeWidth) / 2f), b_2.c(
                    j0.f_2.d(f()),
                    Q(strokeWidth) / 2f
                ), strokePx, 0, null, 496
            )
        }
    }
}
