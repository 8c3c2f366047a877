package app.message

/**
 * Mirrors MessageUnreadState field for field.
 */
data class MessageUnreadUiState(
    val unreadCount: Int,
    val isLoading: Boolean
)
