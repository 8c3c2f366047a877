/*
 * Two Compose dialogs. The first is a first-start agreement dialog that only its own buttons can
 * close. The second is an alert with 确定 and an optional 取消, whose single onDismiss callback covers
 * both cancelling and dismissing.
 */
package cn.belvolix.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.agreement.AgreementContent

/**
 * 首次启动的隐私协议弹窗：正文是 AgreementContent 的对话框体，协议链接交给 openWeb，
 * 左边按钮走 onDisagree，右边按钮走 onAgree。
 */
@Composable
fun showWebPrivacyDialog(openWeb: (String) -> Unit, onDisagree: () -> Unit, onAgree: () -> Unit) {
    // An empty onDismissRequest, with back-press and outside-tap dismissal turned off, leaves
    // onDisagree and onAgree as the only ways out. usePlatformDefaultWidth = false lets the
    // agreement content set its own width.
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        AgreementContent(openWeb, 0, onDisagree, onAgree).invoke(currentComposer, 0)
    }
}

/**
 * 提示弹窗：showConfirmOnly 时只有"确定"按钮。
 */
@Composable
fun showAlertDialog(
    title: String,
    message: String,
    showConfirmOnly: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    // With showConfirmOnly the 取消 button is gone, but a back press or outside tap still reaches
    // onDismiss through onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = if (showConfirmOnly) null else ({ TextButton(onClick = onDismiss) { Text("取消") } })
    )
}
