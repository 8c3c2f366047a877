/*
 * Paged feedback history state, starting at page 1 with an empty list and hasMore true.
 */
package app.feedback

import cn.belvolix.data.Feedback

data class FeedbackHistoryState(

    val feedbackList: List<Feedback> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val requestFinish: Boolean = false
) {
}
