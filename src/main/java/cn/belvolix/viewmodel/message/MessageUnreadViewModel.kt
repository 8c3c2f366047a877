package cn.belvolix.viewmodel.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.message.MessageUnreadState
import app.message.MessageUnreadUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.EmptyContext
import request.safeApiCallWithGlobalHandling

/**
 * 未读消息 ViewModel: the badge count, summed over the message center's summaries.
 */
class MessageUnreadViewModel(val repository: BookInterfaceImpl) : ViewModel() {

    val uiState = MutableStateFlow(MessageUnreadState(0, false))

    val unreadState: StateFlow<MessageUnreadUiState> = uiState
        .map { MessageUnreadUiState(it.unreadCount, it.isLoading) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, MessageUnreadUiState(0, false))

    /** Loads silently (a badge shows no loading or error); a failed call keeps the last count. */
    fun loadUnreadCount() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val data = safeApiCallWithGlobalHandling(EmptyContext) { repository.api.getMessageSummaryList() }?.data
            uiState.update { old ->
                if (data == null) old.copy(isLoading = false)
                else MessageUnreadState(
                    listOfNotNull(data.systemMessageSummary, data.broadcastBookMessageSummary, data.feedbackMessageSummary)
                        .sumOf { it.unreadCount },
                    false
                )
            }
        }
    }

    fun refresh() = loadUnreadCount()
}
