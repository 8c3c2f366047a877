/*
 * Installs vertical drag detection whose drag, end and cancel actions share one VelocityTracker
 * made per invocation, so all of them see the same samples; only the end action receives block.
 * The call suspends while gestures are handled.
 */
package app.transition

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker

class StateCollectJob(
    private val owner: PlayerController,
    private val block: Function0<Unit>,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        val tracker = VelocityTracker()
        scope.detectVerticalDragGestures(
            onDragEnd = DragEndAction(tracker, owner, block, 14),
            onDragCancel = DragCancelAction(19, tracker, owner),
            onVerticalDrag = VerticalDragAction(23, tracker, owner),
        )
    }
}
