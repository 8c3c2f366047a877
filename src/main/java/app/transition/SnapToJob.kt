/*
 * Animates the controller's animatable up to its upper bound with the given spec; the !! throws if
 * no upper bound is set.
 */
package app.transition

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class SnapToJob(
    private val owner: PlayerController,
    private val spec: AnimationSpec<Dp>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = owner.animatable
        val upper = animatable.upperBound!!
        animatable.animateTo(upper, spec)
    }
}
