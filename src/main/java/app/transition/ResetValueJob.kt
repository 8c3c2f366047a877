/*
 * Animates the controller's animatable to its lower bound with the default spec; the !! throws if
 * no lower bound is set.
 */
package app.transition

import kotlinx.coroutines.CoroutineScope

class ResetValueJob(
    private val owner: PlayerController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = owner.animatable
        val lower = animatable.lowerBound!!
        animatable.animateTo(lower)
    }
}
