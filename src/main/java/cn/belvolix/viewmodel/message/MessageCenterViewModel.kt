package cn.belvolix.viewmodel.message

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.message.MessageCenterState
import app.message.MessageCenterUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import request.safeApiCallWithGlobalHandling

/**
 * 消息中心 ViewModel: the three message types' summaries (system, book broadcast, feedback reply).
 */
@HiltViewModel
class MessageCenterViewModel @Inject constructor(val repository: BookInterfaceImpl) : ViewModel() {

    // messageReadAll replaces this whole state after marking every type read
    val uiState = MutableStateFlow(MessageCenterState(null))

    val state: StateFlow<MessageCenterUiState> = uiState
        .map { MessageCenterUiState(it.summaryList) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, MessageCenterUiState(uiState.value.summaryList))

    /** Reloads the summaries; a failed call keeps the ones shown. */
    fun refresh() {
        viewModelScope.launch {
            val data = safeApiCallWithGlobalHandling { repository.api.getMessageSummaryList() }?.data
                ?: return@launch
            uiState.value = MessageCenterState(data)
        }
    }
}
