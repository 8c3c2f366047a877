package bookitems

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.BookProgress

/** The restart block of ComposeUiUtils.ProgressCard (kind 1): composes it again with the recorded flags. */
class ProgressCardRestart(
    private val progress: BookProgress,
    private val width: Float,
    private val onClick: D7.k_2,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.ProgressCard(progress, width, onClick, composer, updateChangedFlags(changed or 1))
    }
}
