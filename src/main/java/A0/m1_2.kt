package A0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import playback.PlayerConnection
import prefs.PreferenceState
import webkit.WebViewController

/**
 * kind 25: the web screen's back action: back in the page history while it has one, else leave the screen.
 * kind 21: the audio sheet's speed choice: the player takes the chosen speed, and it is stored.
 */
class m1_2(
    private val controller: Any?,
    private val onBack: Any?,
    private val canGoBack: Any?,
    private val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (kind == 21) {
            val speed = (canGoBack as MutableFloatState).floatValue
            (onBack as PlayerConnection).player.setPlaybackSpeed(speed)
            (controller as PreferenceState).update(speed)
        } else if ((canGoBack as MutableState<Any?>).value == true) {
            (controller as WebViewController).goBack()
        } else {
            (onBack as D7.a_2).invoke()
        }
        return Unit
    }
}
