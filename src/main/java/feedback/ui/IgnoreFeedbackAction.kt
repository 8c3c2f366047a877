/*
 * A shared Feedback callback that does nothing when invoked.
 */
package feedback.ui

import cn.belvolix.data.Feedback

object IgnoreFeedbackAction : (Feedback) -> Unit {
    override fun invoke(feedback: Feedback) = Unit
}
