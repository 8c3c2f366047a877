package D

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import cn.belvolix.viewmodel.home.ProgressListViewModel

/** The restart block of ComposeUiUtils.ProgressListScreen (kind 3): composes it again with the recorded flags. */
class m(
    private val onBack: D7.a_2,
    private val viewModel: ProgressListViewModel?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.ProgressListScreen(onBack, viewModel, composer, updateChangedFlags(changed or 1), defaults)
    }
}
