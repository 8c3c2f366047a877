/*
 * Supplies the initial scroll state, a new ScrollOffsetState at offset 0, through the shared
 * INSTANCE.
 */
package app.book.actions

import scroll.ScrollOffsetState

class ScrollStateFactory : () -> ScrollOffsetState {
    override fun invoke(): ScrollOffsetState {
        return ScrollOffsetState(0)
    }

    companion object {
        @JvmField
        val INSTANCE = ScrollStateFactory()
    }
}
