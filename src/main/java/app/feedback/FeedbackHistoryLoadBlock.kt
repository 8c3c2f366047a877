package app.feedback

import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The feedback history load that FeedbackHistoryLoadLambda launches (a kotlinx.coroutines launch block): with
 * [refresh] the list reloads from its first page, else the next page is added.
 */
class FeedbackHistoryLoadBlock(
    private val viewModel: FeedbackHistoryViewModel,
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refresh) viewModel.refresh() else viewModel.loadMore()
    }
}
