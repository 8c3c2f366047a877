/*
 * Yields either a vertical offset or a layer alpha from the player controller, with caseIndex
 * choosing which.
 */
package app.transition

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class TransitionLambda(
    private val owner: PlayerController,
    private val caseIndex: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any = when (caseIndex) {
        0 -> {
            val scope = p1 as Density
            val target = owner.animatable.upperBound!!.value
            // For example, with the upper bound at 600 dp, the current offset at 500 dp and
            // density 2, 100 dp gives IntOffset(0, 200); negative results clamp to 0.
            val px = with(scope) { Dp(target - owner.currentOffset()).roundToPx() }
            IntOffset(0, px.coerceAtLeast(0))
        }
        1 -> {
            val scope = p1 as GraphicsLayerScope
            val progress = owner.progress.value
            // Alpha rises from 0 at progress 0.25 to 1 at progress 0.5.
            scope.alpha = ((progress - 0.25f) * 4).coerceIn(0f, 1f)
            Unit
        }
        else -> {
            val scope = p1 as GraphicsLayerScope
            val progress = owner.progress.value
            // Alpha falls from 1 at progress 0 to 0 at progress 0.25, so the two layers crossfade
            // in turn.
            scope.alpha = 1f - (progress * 4).coerceAtMost(1f)
            Unit
        }
    }
}
