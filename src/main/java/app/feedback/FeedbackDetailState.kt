/*
 * Feedback detail state; the defaults mean nothing loaded, idle and unfinished.
 */
package app.feedback

import cn.belvolix.data.Feedback

data class FeedbackDetailState(

    val feedback: Feedback? = null,
    val isLoading: Boolean = false,
    val requestFinish: Boolean = false
) {
}
