/*
 * Connects a nested scroll child to either the player sheet or an M0_2 instance, with kind
 * choosing the behavior. Each public constructor pairs kind with its owner type, so the cast in
 * each branch matches its owner. For kind 0, dragging is the flag shared across callbacks:
 * post-scroll starts it, pre-scroll may stop it, pre-fling settles the player while it is set, and
 * post-fling clears it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.transition

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import z.M0_2
import z.b
import z.d
import z.g

/** Nested scroll connection: kind 0 drags the player, kind 1 forwards scrolls and flings to [M0_2]. */
class DraggableNestedScroll private constructor(
    private val kind: Int,
    private val owner: Any,
    var dragging: Boolean,
) : NestedScrollConnection {

    constructor(owner: PlayerController) : this(0, owner, false)

    constructor(owner: M0_2, dragging: Boolean) : this(1, owner, dragging)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return when (kind) {
            0 -> {
                val controller = owner as PlayerController
                // Once expanded, an upward scroll ends the drag, so the child receives the whole
                // scroll.
                if (controller.isExpanded.value && available.y < 0f) {
                    dragging = false
                }
                if (dragging && available.y < 0f && source == NestedScrollSource.Drag) {
                    controller.dragBy(available.y)
                    available
                } else Offset.Zero
            }
            else -> {
                // The g flag set here on a fling is cleared again in onPostFling.
                if (source == NestedScrollSource.Fling) {
                    (owner as M0_2).g.value = true
                }
                Offset.Zero
            }
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when (kind) {
        0 -> {
            // Dragging starts when the child consumed nothing vertically and a downward remainder
            // is left; for example, a list at its top pulled by 20 px gives consumed 0 and
            // available 20, so the player is dragged by 20.
            if (!dragging) dragging = consumed.y == 0f && available.y > 0f
            if (dragging && source == NestedScrollSource.Drag) {
                (owner as PlayerController).dragBy(available.y)
                available
            } else Offset.Zero
        }
        else -> {
            if (dragging) (owner as M0_2).d(available)
            else Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity = when (kind) {
        0 -> {
            if (dragging) {
                val playerController = owner as PlayerController
                val velocity = -available.y
                playerController.settle(velocity, null)
                available
            } else Velocity.Zero
        }
        else -> Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = when (kind) {
        0 -> {
            // Cleared unconditionally, so each new gesture must start dragging again through
            // onPostScroll.
            dragging = false
            Velocity.Zero
        }
        else -> {
            val logic = owner as M0_2
            val result = if (dragging) available - logic.b(available) else Velocity.Zero
            logic.g.value = false
            result
        }
    }
}
