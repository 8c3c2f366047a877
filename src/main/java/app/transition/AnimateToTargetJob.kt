/*
 * Animates the given animatable to a fixed dp target with SlowSpec.spec, suspending until the
 * animation ends; a newer animation started on the same animatable cancels this one.
 */
package app.transition

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateToTargetJob(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val target: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = Dp(target)
        val spec = SlowSpec.spec
        animatable.animateTo(value, spec)
    }
}
