package A0

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** The reading-progress list's clear action (kind 19): asks for confirmation in mode 1 (clear the whole list). */
class j0_2(private val kind: Int, private val visible: Any?, private val mode: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        (visible as MutableState<Any?>).value = true
        (mode as MutableIntState).intValue = 1
        return Unit
    }
}
