package cn.belvolix.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import session.UserSession
import java.net.URLEncoder

/**
 * 首次启动的隐私协议弹窗：两条协议链接交给 openWeb，"不同意"走 onDisagree，"同意"走 onAgree。
 */
@Composable
fun showWebPrivacyDialog(openWeb: (String) -> Unit, onDisagree: () -> Unit, onAgree: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text("用户协议与隐私政策") },
        text = {
            androidx.compose.foundation.layout.Column {
                Text("请您阅读并同意以下协议后开始使用：")
                Row {
                    TextButton(onClick = { UserSession.configData?.db_user_protocol?.let { openWeb(URLEncoder.encode(it, "UTF-8")) } }) { Text("《用户协议》") }
                    TextButton(onClick = { UserSession.configData?.dk_privacy_protocol?.let { openWeb(URLEncoder.encode(it, "UTF-8")) } }) { Text("《隐私政策》") }
                }
            }
        },
        confirmButton = { TextButton(onClick = onAgree) { Text("同意") } },
        dismissButton = { TextButton(onClick = onDisagree) { Text("不同意") } }
    )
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
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = if (showConfirmOnly) null else ({ TextButton(onClick = onDismiss) { Text("取消") } })
    )
}
