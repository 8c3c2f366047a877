package app.books

import S.S_2
import S.r_2

// kind 1 creates a false state, kind 2 an empty-text state; the others do nothing
class ResetAction(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 3 both return Unit, so UnitAction and DefaultAction behave identically.
            0 -> Unit
            1 -> r_2.O(false, S_2.e)
            2 -> r_2.O("", S_2.e)
            else -> Unit
        }
    }

    /**
     * Shared instances, so callers can reuse them rather than allocating a new action.
     */
    companion object {
        @JvmField
        val UnitAction = ResetAction(0)

        @JvmField
        val FalseAction = ResetAction(1)

        @JvmField
        val EmptyStringAction = ResetAction(2)

        @JvmField
        val DefaultAction = ResetAction(3)
    }
}
