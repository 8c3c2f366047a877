package feedback.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The row content of a lazy list (the app's own type, as FeedbackListContent implements it): one
// item drawn at its index.
interface LazyListContent {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int, item: Any)
}
