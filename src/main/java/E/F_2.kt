package E

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel

/**
 * A restart block of ComposeUiUtils, composing the screen again with the recorded flags: kind 2
 * TitleTopBar(title, style, onBack), kind 10 PurchasedBooksScreen(onBack, openWeb, viewModel).
 */
class F_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            2 -> ComposeUiUtils.TitleTopBar(first as String, second as H0.D_2?, third as D7.a_2, composer, flags, defaults)
            else -> ComposeUiUtils.PurchasedBooksScreen(
                first as D7.k_2, second as D7.k_2, third as PurchasedBooksViewModel?, composer, flags, defaults
            )
        }
    }
}
