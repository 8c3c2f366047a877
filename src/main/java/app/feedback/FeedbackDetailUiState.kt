/*
 * Display copy of the detail state, with no defaults for any field.
 */
package app.feedback

import cn.belvolix.data.Feedback

data class FeedbackDetailUiState(

    val feedback: Feedback?,
    val isLoading: Boolean,
    val requestFinish: Boolean
) {
}
