/*
 * Display copy of the history state, without currentPage or defaults.
 */
package app.feedback

import cn.belvolix.data.Feedback

data class FeedbackHistoryUiState(

    val feedbackList: List<Feedback>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val requestFinish: Boolean
) {
}
