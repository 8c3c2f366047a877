package app.message

/** UI state of the unread badge (the top bar's message button). */
data class MessageUnreadUiState(
    val unreadCount: Int,
    val isLoading: Boolean
)
