package readprogress

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable

/** The reading-progress list's header slot: it adds nothing above the rows. */
object ProgressItemRenderer {
    @JvmField
    val instance: @Composable () -> Unit = { Spacer(androidx.compose.ui.Modifier) }
}
