package topbar

import androidx.compose.runtime.Composer
import app.agreement.LoadingGif

/** The loading indicator shown over a screen while its page loads: the app's loading GIF. */
object LoadingIndicator {
    @JvmStatic
    fun show(composer: Composer, changed: Int) = LoadingGif(composer, changed)
}
