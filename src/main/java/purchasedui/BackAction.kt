package purchasedui

import androidx.compose.runtime.MutableState

/** The purchased list's back (kind 3): closes the open menu first, else leaves the screen (no refresh asked). */
class BackAction(private val kind: Int, private val onBack: D7.k_2, private val menuState: MutableState<Any?>) : () -> Any? {
    override fun invoke(): Any? {
        if (menuState.value == true) {
            menuState.value = false
        } else {
            onBack(false)
        }
        return Unit
    }
}
