package app.transition

import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

// The player sheet's vertical drag handlers (Compose foundation detectVerticalDragGestures): each
// drag step moves the sheet and feeds the shared VelocityTracker, the release settles it.

/** A drag step of [dragAmount] px moves the sheet. */
class VerticalDragAction(
    private val kind: Int,
    private val tracker: VelocityTracker,
    private val owner: PlayerController,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        tracker.addPosition(change.uptimeMillis, change.position)
        owner.dragBy(dragAmount)
    }
}

/** The release settles the sheet with the tracked speed (upward positive); a dismissal runs [onDismiss]. */
class DragEndAction(
    private val tracker: VelocityTracker,
    private val owner: PlayerController,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val velocity = -tracker.calculateVelocity().y / Resources.getSystem().displayMetrics.density
        tracker.resetTracking()
        owner.settle(velocity, onDismiss)
    }
}

/** A cancelled drag settles the sheet where it is, without speed. */
class DragCancelAction(
    private val kind: Int,
    private val tracker: VelocityTracker,
    private val owner: PlayerController,
) : () -> Unit {
    override fun invoke() {
        tracker.resetTracking()
        owner.settle(0f, null)
    }
}
