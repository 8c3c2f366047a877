package topbar

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils

/**
 * Two bar pieces with one shape: kind 0 is WebTopBar's default navigation icon (the back button
 * running action), kind 1 the restart block of ComposeUiUtils.RefreshButton(action).
 */
class ActionLambdas(private val changed: Int, private val kind: Int, private val action: D7.a_2?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            0 -> BackButtonContent(changed, 2, action).invoke(composer, force)
            else -> ComposeUiUtils.RefreshButton(action!!, composer, updateChangedFlags(changed or 1))
        }
    }
}
