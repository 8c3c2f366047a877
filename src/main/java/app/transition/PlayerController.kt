package app.transition

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import commands.PlayerCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The player sheet's draggable height: [animatable] runs from its lower bound (dismissed) through
 * [targetOffset] (collapsed, the mini player) to its upper bound (expanded), in dp.
 */
class PlayerController(
    private val scope: CoroutineScope,
    val animatable: Animatable<Dp, AnimationVector1D>,
    val targetOffset: Float,
    private val density: Density,
) {
    val isExpanded: State<Boolean> = derivedStateOf { animatable.value == animatable.upperBound }

    /** 0 collapsed, 1 expanded; below the collapsed height it stays 0. */
    val progress: State<Float> = derivedStateOf {
        val upper = animatable.upperBound!!.value
        ((currentOffset() - targetOffset) / (upper - targetOffset)).coerceIn(0f, 1f)
    }

    fun currentOffset(): Float = animatable.value.value

    /** True while the sheet shows at all (above its dismissed height). */
    fun isShowing(): Boolean = currentOffset() > animatable.lowerBound!!.value

    /** Collapses the sheet to the mini player. */
    fun show() {
        scope.launch(block = AnimateSpecJob(this, spring()))
    }

    /** Shows the mini player again after a restored record starts. */
    fun resume() = show()

    fun animateOpen(spec: AnimationSpec<Dp>) {
        scope.launch(block = SnapToJob(this, spec))
    }

    /** Hides the sheet (down to its dismissed height). */
    fun dismiss() = reset()

    fun reset() {
        scope.launch(block = ResetValueJob(this))
    }

    /** A drag of [delta] px: down (positive) lowers the sheet. */
    fun dragBy(delta: Float) {
        scope.launch(block = AnimateOffsetJob(animatable, density, delta))
    }

    /**
     * Ends a drag with [velocity] (dp/s, upward positive): a fast fling goes on in its direction,
     * a slow release settles at the nearer of collapsed and expanded; below the mini player it is
     * dismissed, and [onDismiss] runs.
     */
    fun settle(velocity: Float, onDismiss: (() -> Unit)?) {
        val upper = animatable.upperBound!!.value
        val lower = animatable.lowerBound!!.value
        val value = currentOffset()
        val target = when {
            value < targetOffset && (velocity < -250f || value < (lower + targetOffset) / 2) -> lower
            velocity > 250f -> upper
            velocity < -250f -> targetOffset
            else -> if (value > (targetOffset + upper) / 2) upper else targetOffset
        }
        if (target == lower) onDismiss?.invoke()
        scope.launch(block = AnimateToTargetJob(animatable, target))
    }

    /** Runs a player command against this sheet. */
    fun dispatch(command: PlayerCommand) = command.run(this)
}
