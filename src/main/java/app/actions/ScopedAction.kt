// A click handler that launches a coroutine (kotlinx.coroutines launch) in the screen's scope: kind 28 starts a
// feedback history load through FeedbackHistoryLoadLambda, raising the flag that FeedbackSelectionLambda reads.
package app.actions

import androidx.compose.runtime.MutableState
import app.navigation2.FeedbackHistoryLoadLambda
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopedAction(
    val scope: CoroutineScope,
    val viewModel: FeedbackHistoryViewModel,
    val loading: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = FeedbackHistoryLoadLambda(viewModel, loading, null) as suspend CoroutineScope.() -> Unit)
    }
}
