// Joins the shrunk feedback screens of package M3 to the app's own (feedback.ui), called with the
// caller's composer: k_2.a the feedback history, o_2.a the feedback form. A null view model comes from Hilt.
package M3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import feedback.ui.FeedbackHistoryScreen
import feedback.ui.FeedbackScreen

object k_2 {
    /** FeedbackHistoryScreen(onBack, onItemClick, viewModel). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(onBack: (() -> Any?)?, onItemClick: ((Any?) -> Any?)?, viewModel: FeedbackHistoryViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = { FeedbackHistoryScreen({ onBack?.invoke() }, { onItemClick?.invoke(it) }, viewModel ?: hiltViewModel()) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }
}

object o_2 {
    /** FeedbackScreen(onBack, openHistory, viewModel). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(onBack: (() -> Any?)?, openHistory: (() -> Any?)?, viewModel: FeedbackSubmitViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = { FeedbackScreen({ onBack?.invoke() }, { openHistory?.invoke() }, viewModel ?: hiltViewModel()) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }
}
