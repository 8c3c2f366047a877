package app.books

import S.W_2
import S.getValue

// Passes the current state value to the callback; kind 0 holds text, the others a flag
class StateForwardAction(private val kind: Int, private val callback: (Any?) -> Unit, private val state: W_2<*>) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // A nullable cast, so a null text value is passed through.
                val value = state.getValue() as String?
                callback.invoke(value)
            }
            else -> {
                // Throws if the state holds null or a non-Boolean value.
                val value = state.getValue() as Boolean
                callback.invoke(value)
            }
        }
    }
}
