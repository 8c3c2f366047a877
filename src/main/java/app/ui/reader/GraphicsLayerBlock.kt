/*
 * Passes an x value to obj.l and a y value to obj.m. Kind 0 reads them from state.offsetX/offsetY,
 * and any other kind reads the drag-cancelled animation offset. When flipped is true one axis is
 * forced to 0: x if state.isVertical(), otherwise y.
 */
package app.ui.reader

import k0.G_2
import kotlin.jvm.internal.Lambda
import j0.a
import j0.d
import j0.e
import k0.l
import k0.m

class GraphicsLayerBlock(
    @JvmField val flipped: Boolean,
    @JvmField val state: DragOffsetState,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<G_2, Unit> {

    override fun invoke(obj: G_2) {
        when (kind) {
            0 -> {
                obj.l(
                    if (flipped && state.isVertical()) 0f else state.offsetX()
                )
                obj.m(
                    if (flipped && !state.isVertical()) 0f else state.offsetY()
                )
            }

            else -> {
                obj.l(
                    if (flipped && state.isVertical()) 0f
                    else state.dragCancelledAnimation.offset.x
                )
                obj.m(
                    if (flipped && !state.isVertical()) 0f
                    else state.dragCancelledAnimation.offset.y
                )
            }
        }
    }
}
