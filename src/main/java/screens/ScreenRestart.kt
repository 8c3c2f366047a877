package screens

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils

/** The restart block of ComposeUiUtils.WebScreen (kind 1): composes it again with the recorded flags. */
class ScreenRestart(private val url: String, private val onBack: D7.a_2, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.WebScreen(url, onBack, composer, updateChangedFlags(changed or 1))
    }
}
