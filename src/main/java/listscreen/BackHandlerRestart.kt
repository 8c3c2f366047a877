package listscreen

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils

/** The restart block of ComposeUiUtils.BackPressHandler (kind 0): composes it again with the recorded flags. */
class BackHandlerRestart(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.BackPressHandler(composer, updateChangedFlags(changed or 1))
    }
}
