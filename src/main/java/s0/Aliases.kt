// Joins the shrunk bag s0.c_2: the app's shared composables of ComposeUiUtils, called with the
// caller's composer (j TitleTopBar, g PurchasedBooksScreen), and activity-compose's ReportDrawn (d).
package s0

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel

object c_2 {
    private val reportDrawn: @Composable () -> Unit = { ReportDrawn() }

    /** ReportDrawn(): the page counts toward the activity's fully drawn report. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(composer: Composer, changed: Int) = (reportDrawn as (Composer, Int) -> Unit)(composer, 0)

    /** ComposeUiUtils.TitleTopBar(title, style, onBack). */
    @JvmStatic
    fun j(title: String?, style: H0.D_2?, onBack: D7.a_2?, composer: Composer, changed: Int, defaults: Int) =
        ComposeUiUtils.TitleTopBar(title.orEmpty(), style, onBack ?: {}, composer, changed, defaults)

    /** ComposeUiUtils.PurchasedBooksScreen(onBack, openWeb, viewModel). */
    @JvmStatic
    fun g(onBack: D7.k_2?, openWeb: D7.k_2?, viewModel: PurchasedBooksViewModel?, composer: Composer, changed: Int, defaults: Int) =
        ComposeUiUtils.PurchasedBooksScreen(onBack ?: {}, openWeb ?: {}, viewModel, composer, changed, defaults)
}
