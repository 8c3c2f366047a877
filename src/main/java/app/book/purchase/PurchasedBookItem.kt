// The purchased-book row under the name the note list renderers import: ComposeUiUtils.PurchasedBookItem.
package app.book.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.PurchasedBook

@Composable
fun PurchasedBookItem(book: PurchasedBook) = ComposeUiUtils.PurchasedBookItem(book, currentComposer, 0)
