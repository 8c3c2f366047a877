package A0

import androidx.compose.runtime.MutableState
import webkit.WebViewController

/** The web screen's back action (kind 25): back in the page history while it has one, else leave the screen. */
class m1_2(
    private val controller: Any?,
    private val onBack: Any?,
    private val canGoBack: Any?,
    private val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if ((canGoBack as MutableState<Any?>).value == true) {
            (controller as WebViewController).goBack()
        } else {
            (onBack as D7.a_2).invoke()
        }
        return Unit
    }
}
