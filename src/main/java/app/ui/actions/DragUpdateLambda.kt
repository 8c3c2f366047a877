package app.ui.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * A drag's move callback (Compose foundation detectDragGestures onDrag): kind 11, the home list's
 * swipe, takes the move and adds its horizontal part to [offset] while [dragging] is set.
 */
class DragUpdateLambda(
    private val kind: Int,
    private val dragging: Ref.BooleanRef,
    private val offset: Ref.FloatRef,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        if (dragging.element) {
            change.consume()
            offset.element += dragAmount.x
        }
    }
}
