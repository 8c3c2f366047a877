/*
 * Click action that toggles the favorite state of the current book: it marks the web state as
 * loading, launches the collect request in the view model scope with the opposite status, then
 * sends a broadcast through InitManager.
 */
package app.nativeweb

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.nativeweb.state.collectLauncher
import app.nativeweb.state.NativeWebUiState
import cn.belvolix.viewmodel.web.NativeWebViewModel
import e.n_2
import io.legado.app.InitManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// 切换收藏状态并发起请求
class LoadBookAction(
    private val bookIdState: MutableState<String>,
    private val uiState: State<NativeWebUiState>,
    private val viewModel: NativeWebViewModel,
    private val activity: n_2
) : Function0<Unit> {

    override fun invoke() {
        val bookId = bookIdState.value
        val favoriteStatus = uiState.value.favoriteStatus ?: 0

        viewModel.webState.update { it.copy(loading = true) }
        // A missing status counts as 0; status 1 gives collect 0, while 0, 2 or null give collect
        // 1.
        val collect = (favoriteStatus != 1).let { if (it) 1 else 0 }

        viewModel.viewModelScope.launch(block = collectLauncher(viewModel, bookId, collect))

        // 发送广播
        InitManager.getInstance().sendBroadcast(activity, 1)
    }
}
