/*
 * Snaps the controller's animatable immediately to delta, taken as an absolute dp value rather
 * than added to the current value.
 */
package app.transition

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ScrollToJob(
    private val owner: PlayerController,
    private val delta: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = owner.animatable
        val value = Dp(delta)
        animatable.snapTo(value)
    }
}
