package A0

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.PurchasedBook

/**
 * A restart block of ComposeUiUtils taking one argument, composing it again with the recorded
 * flags: kind 5 ProgressItem, 10 PurchasedBookItem, 11 OperateDialog.
 */
class D0_2(private val changed: Int, private val kind: Int, private val argument: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            5 -> ComposeUiUtils.ProgressItem(argument as BookProgress, composer, flags)
            10 -> ComposeUiUtils.PurchasedBookItem(argument as PurchasedBook, composer, flags)
            else -> ComposeUiUtils.OperateDialog(argument as D7.k_2, composer, flags)
        }
    }
}
