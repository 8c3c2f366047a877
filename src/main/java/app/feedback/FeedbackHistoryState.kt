package app.feedback

import cn.belvolix.data.Feedback

/**
 * Adds currentPage for paging, which FeedbackHistoryUiState does not carry.
 */
data class FeedbackHistoryState(

    val feedbackList: List<Feedback>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val requestFinish: Boolean
) {
}
