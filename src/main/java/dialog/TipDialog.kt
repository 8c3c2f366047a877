package dialog

// A one-button notice (material3 AlertDialog).

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/** [title] and [text] with a "确定" button running [onPositiveClick]; [cancelable] lets back and outside taps close it the same way. */
@Composable
fun TipDialog(title: String, text: String, cancelable: Boolean, onPositiveClick: () -> Unit) = AlertDialog(
    onDismissRequest = { if (cancelable) onPositiveClick() },
    confirmButton = { TextButton(onClick = onPositiveClick) { Text("确定") } },
    title = { Text(title) },
    text = { Text(text) },
    properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable),
)
