// The book rows' default tap handler (Compose ui LocalFocusManager): a tap on a row first clears
// the focus, so a search field above the list gives up its keyboard.
package action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import cn.belvolix.data.Book

@Composable
fun rememberBookClickHandler(): (Book) -> Unit {
    val focusManager = LocalFocusManager.current
    return remember(focusManager) { { _: Book -> focusManager.clearFocus() } }
}
