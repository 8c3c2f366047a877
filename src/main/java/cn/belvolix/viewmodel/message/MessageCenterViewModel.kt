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
import app.message.messageReadAll
import app.message.messageReadLaunch
import cn.belvolix.data.Message
import cn.belvolix.data.MessageReadAllBody
import cn.belvolix.data.MessageReadBody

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

    /** Marks every type read (messageReadAll): on success the summaries show none unread; then [done] runs. */
    fun readAll(done: () -> Unit = {}) {
        val data = uiState.value.summaryList ?: return
        val summaries = listOf(data.systemMessageSummary, data.broadcastBookMessageSummary, data.feedbackMessageSummary)
        val read = summaries.map { it?.copy(unreadCount = 0) ?: Message(null, null, 0, null) }
        val body = MessageReadAllBody(summaries.filterNotNull().map { MessageReadBody(it.messageTime, it.messageType) })
        viewModelScope.launch {
            messageReadAll(this@MessageCenterViewModel, body, read[0], read[1], read[2])
            done()
        }
    }

    /** Marks [message]'s type read up to its time (messageReadLaunch). */
    fun read(message: Message) {
        viewModelScope.launch { messageReadLaunch(this@MessageCenterViewModel, MessageReadBody(message.messageTime, message.messageType)) }
    }
}
