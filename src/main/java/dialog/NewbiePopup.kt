// The reading-activity popup MainActivity shows over its content (`NewbiePopup.NewbiePopupDialog(visible,
// onDismiss, onJoin, onClose, composer, changed)`), with the activity UserSession holds.
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import session.UserSession

object NewbiePopup {
    /** Shows the recommended activity's title and description while [visible]; join opens it. */
    fun NewbiePopupDialog(visible: Boolean, onDismiss: () -> Unit, onJoin: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            val recommend = UserSession.readingActivityRecommend
            if (visible && recommend != null) {
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = { TextButton(onClick = onJoin) { Text("立即参与") } },
                    dismissButton = { TextButton(onClick = onClose) { Text("关闭") } },
                    title = { Text(recommend.title) },
                    text = { Text(recommend.description) },
                )
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
