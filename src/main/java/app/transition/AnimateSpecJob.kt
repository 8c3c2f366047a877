/*
 * Animates the controller's animatable to targetOffset with the supplied spec; targetOffset is
 * read when the job runs, not when it is built.
 */
package app.transition

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class AnimateSpecJob(
    private val owner: PlayerController,
    private val spec: AnimationSpec<Dp>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = owner.animatable
        val value = Dp(owner.targetOffset)
        animatable.animateTo(value, spec)
    }
}
