package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.Feedback

/** feedback.ui.FeedbackItem (one feedback row, a line below when [showDivider]) as the compiled lists call it. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun FeedbackItem(item: Feedback, showDivider: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { feedback.ui.FeedbackItem(item, showDivider, onClick) } as (Composer, Int) -> Unit)(composer, 0)
