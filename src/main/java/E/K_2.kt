package E

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils

/** The restart block of ComposeUiUtils.BackTopBar (kind 1): composes it again with the recorded flags. */
class K_2(
    private val title: String?,
    private val onBack: D7.a_2,
    private val style: H0.D_2?,
    private val actions: D7.o_2?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.BackTopBar(title, onBack, style, actions, composer, updateChangedFlags(changed or 1), defaults)
    }
}
