package bookitems

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils

/** The restart block of ComposeUiUtils.HistorySection (kind 0 when it drew nothing, 1 after drawing): composes it again. */
class HistoryListRestart(
    private val name: String,
    private val items: List<*>,
    private val historyListState: D.F_2,
    private val listUI: D7.k_2,
    private val itemClick: D7.k_2,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeUiUtils.HistorySection(name, items, historyListState, listUI, itemClick, composer, updateChangedFlags(changed or 1))
    }
}
