/*
 * Keeps one unread total for the message center. loadUnreadCount fetches the summary list in
 * viewModelScope, adds up the three summaries' unread counts into _state, and unreadState
 * republishes that as MessageUnreadUiState. isLoading is set before the request and cleared when
 * the request ends, with or without data.
 */
package cn.belvolix.viewmodel.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.message.MessageUnreadState
import app.message.MessageUnreadUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The unread count of the message center (system, book broadcast and feedback summaries). */
@HiltViewModel
class MessageUnreadViewModel @Inject constructor(val service: BookInterfaceImpl) : ViewModel() {
    private val _state = MutableStateFlow(MessageUnreadState())

    val unreadState: StateFlow<MessageUnreadUiState> =
        _state.map { MessageUnreadUiState(it.unreadCount, it.isLoading) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, MessageUnreadUiState(0, false))

    /** A failed request keeps the last count. */
    fun loadUnreadCount() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val summary = try {
                // A null body or null data counts as a failure, the same as a thrown exception.
                service.api.getMessageSummaryList().body()?.data
            } catch (e: Exception) {
                null
            }
            // Null summaries are skipped: system 2, broadcast null and feedback 3 give a total of
            // 5.
            _state.update { state ->
                if (summary == null) state.copy(isLoading = false)
                else MessageUnreadState(
                    listOfNotNull(
                        summary.systemMessageSummary,
                        summary.broadcastBookMessageSummary,
                        summary.feedbackMessageSummary
                    ).sumOf { it.unreadCount },
                    false
                )
            }
        }
    }

    /**
     * Each call launches its own request, and whichever finishes last sets the count.
     */
    fun refresh() = loadUnreadCount()
}
