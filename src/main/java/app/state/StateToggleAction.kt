package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Flips a Boolean state (unset counts as false). */
class StateToggleAction(private val state: State<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        target.value = target.value != true
    }
}
