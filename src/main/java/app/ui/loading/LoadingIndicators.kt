package app.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.widget.LoadingMoreView

/** The paging list's loading footer as the compiled lists call it (explicit composer). */
object LoadingIndicators {
    @JvmStatic
    fun LoadingIndicator(composer: Composer, changed: Int) =
        (@Composable { LoadingMoreView() } as (Composer, Int) -> Unit)(composer, changed)
}
