package purchased

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.PurchasedBook

/** The purchased list's slots: each row is ComposeUiUtils.PurchasedBookItem; rows carry nothing after them. */
object PurchasedSlots {
    @JvmField
    val emptyContent: @Composable (Any?) -> Unit = { ComposeUiUtils.PurchasedBookItem(it as PurchasedBook, currentComposer, 0) }

    @JvmField
    val extraContent: @Composable () -> Unit = {}
}
