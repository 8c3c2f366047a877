// The app's dialog host (MainActivity: `AppDialogHost(LocalAppDialogState.current, onDismiss, onConfirm)`):
// shows the dialog a screen put into the state, if any.
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the dialog a screen asks for; a non-null title is what makes AppDialogHost show it.
 */
class AppDialogState {
    /**
     * Null means no dialog; dismiss and confirm both reset it to null before running their
     * callbacks.
     */
    var title by mutableStateOf<String?>(null)
    var message by mutableStateOf("")
}

/**
 * Static local whose default, a fresh AppDialogState, applies where no provider is set.
 */
val LocalAppDialogState = staticCompositionLocalOf { AppDialogState() }

@Composable
fun AppDialogHost(state: AppDialogState, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // With no title it returns at once and draws nothing, so a message alone never opens the
    // dialog.
    val title = state.title ?: return
    AlertDialog(
        onDismissRequest = { state.title = null; onDismiss() },
        confirmButton = { TextButton({ state.title = null; onConfirm() }) { Text("确定") } },
        title = { Text(title) },
        text = { Text(state.message) },
    )
}
