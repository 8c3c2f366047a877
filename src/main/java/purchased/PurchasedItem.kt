package purchased

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The purchased list's header slot: it adds nothing above the rows. */
object PurchasedItem {
    @JvmField
    val renderer: @Composable () -> Unit = { Spacer(Modifier) }
}
