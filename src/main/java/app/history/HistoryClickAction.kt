/*
 * Builds click callbacks for the history screen. One flips the edit-mode flag in the view model's
 * state flow. The other starts collecting the selected songs only when the selection is non-null
 * and non-empty.
 */
package app.history

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.torsanix.music.viewmodels.HistoryViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.HistoryUiState

// 点击回调：切换编辑状态
fun toggleEditAction(viewModel: HistoryViewModel, uiState: State<HistoryUiState>): () -> Unit = {
    // 只在点击时读取一次当前状态
    val isEdit = !uiState.value.isEdit
    viewModel.state.update {
        it.copy(isEdit = isEdit)
    }
}

// 点击回调：处理已选中的歌曲
fun collectSelectedAction(viewModel: HistoryViewModel, uiState: State<HistoryUiState>): () -> Unit = {
    if (uiState.value.selected?.isNotEmpty() == true) {
        // Launching in viewModelScope ties the collect call to the view model's lifetime rather
        // than to the composable that invoked the callback.
        viewModel.viewModelScope.launch {
            viewModel.collectSelectedSongs()
        }
    }
}
