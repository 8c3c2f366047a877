package app.message

/** The unread messages summed over the message center's summaries, and whether they are loading. */
data class MessageUnreadState(
    val unreadCount: Int = 0,
    val isLoading: Boolean = false
)
