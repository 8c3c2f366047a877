/*
 * Snaps the animatable, without animating, to its current value minus a pixel delta converted to
 * dp. Example: at density 2 with the value at 100 dp, a 40 px delta is 20 dp, so it snaps to 80
 * dp.
 */
package app.transition

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateOffsetJob(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val density: Density,
    private val delta: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = animatable
        // Pixel delta converted to dp before it is subtracted from the current value.
        val offset = animatable.value.value - with(density) { delta.toDp() }.value
        val dpValue = Dp(offset)
        animatable.snapTo(dpValue)
    }
}
