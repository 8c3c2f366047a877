// Joins the shrunk bag s0.c_2: the app's shared composables of ComposeUiUtils, called with the
// caller's composer (j TitleTopBar, g PurchasedBooksScreen).
package s0

import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel

object c_2 {
    /** ComposeUiUtils.TitleTopBar(title, style, onBack). */
    @JvmStatic
    fun j(title: String?, style: H0.D_2?, onBack: D7.a_2?, composer: Composer, changed: Int, defaults: Int) =
        ComposeUiUtils.TitleTopBar(title.orEmpty(), style, onBack ?: {}, composer, changed, defaults)

    /** ComposeUiUtils.PurchasedBooksScreen(onBack, openWeb, viewModel). */
    @JvmStatic
    fun g(onBack: D7.k_2?, openWeb: D7.k_2?, viewModel: PurchasedBooksViewModel?, composer: Composer, changed: Int, defaults: Int) =
        ComposeUiUtils.PurchasedBooksScreen(onBack ?: {}, openWeb ?: {}, viewModel, composer, changed, defaults)
}
