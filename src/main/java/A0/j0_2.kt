package A0

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The reading-progress list's clear action (kind 19): asks for confirmation in mode 1 (clear the whole list).
 * Kind 18 is the home list's swipe start: marks the drag (a Ref.BooleanRef) as running and clears its offset (a Ref.FloatRef).
 */
class j0_2(private val kind: Int, private val visible: Any?, private val mode: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        if (kind == 18) {
            (visible as kotlin.jvm.internal.Ref.BooleanRef).element = true
            (mode as kotlin.jvm.internal.Ref.FloatRef).element = 0f
            return Unit
        }
        (visible as MutableState<Any?>).value = true
        (mode as MutableIntState).intValue = 1
        return Unit
    }
}
