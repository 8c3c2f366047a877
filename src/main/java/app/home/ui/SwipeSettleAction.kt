package app.home.ui

import kotlin.jvm.internal.Ref

// Runs when a drag ends: fires the matching swipe callback if the offset passed the threshold, then resets.
class SwipeSettleAction(
    private val dragState: Ref.BooleanRef,
    private val swipeState: Ref.FloatRef,
    private val threshold: Float,
    private val onSwipeStart: Function0<Unit>,
    private val onSwipeEnd: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        val dragging = dragState.element
        if (dragging) {
            val offset = swipeState.element
            // Only an offset strictly beyond the threshold fires. Exactly -threshold or +threshold
            // fires nothing.
            if (offset < -threshold) {
                onSwipeStart()
            } else if (offset > threshold) {
                onSwipeEnd()
            }
        }
        // The reset also runs when no drag was active, so every gesture starts from 0.
        dragState.element = false
        swipeState.element = 0.0f
    }
}
