package app.message

/**
 * The unread badge's state: the sum of the message types' unread counts, and whether a load runs.
 */
data class MessageUnreadState(
    val unreadCount: Int,
    val isLoading: Boolean
)
