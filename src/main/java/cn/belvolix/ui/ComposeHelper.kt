package cn.belvolix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.agreement.ProtocolLinkAction
import app.book.reader.ReadPermissionCheck
import session.UserSession

/** Remembered Compose helpers of the H5 page. */
object ComposeHelper {
    /**
     * The read-permission gate: given a book's readPermission it answers true (blocked) for a
     * permission-0 book while the user has no VIP right (haveRight 1).
     */
    @Composable
    fun rememberVipState(): (Any?) -> Any {
        val vipState = remember { mutableStateOf<Any?>(UserSession.userInfo?.haveRight == 1) }
        val permissionState = remember { mutableStateOf<Any?>(false) }
        return remember { ReadPermissionCheck(vipState, permissionState, 0) }
    }

    /** The two-button prompt (确定 / 取消). */
    @Composable
    fun showAlertDialog(title: String, content: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
        cn.belvolix.ui.showAlertDialog(title, content, onConfirm = onConfirm, onDismiss = onDismiss)

    /**
     * The first-start agreement text: its two links hand the URL-encoded user / privacy protocol
     * address (the config's, else the backend page) to [onLinkClick].
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun PrivacyAgreement(modifier: Modifier, onLinkClick: (String) -> Unit) {
        val open = onLinkClick as (Any?) -> Unit
        Column(modifier) {
            Text("请您阅读并同意以下协议后开始使用：", color = Color(0xFF333333))
            Row {
                Text("《用户协议》", Modifier.clickable(onClick = ProtocolLinkAction(open, 3)), color = Color(0xFFC30D23))
                Text("《隐私政策》", Modifier.clickable(onClick = ProtocolLinkAction(open, 4)), color = Color(0xFFC30D23))
            }
        }
    }
}
