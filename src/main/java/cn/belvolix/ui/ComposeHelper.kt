package cn.belvolix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import app.agreement.ProtocolLinkAction
import app.book.reader.ReadPermissionCheck
import app.purchase.VipPurchaseLambda
import nav.LocalNavController
import session.UserSession

/** Remembered Compose helpers of the H5 page. */
object ComposeHelper {
    /**
     * The read-permission gate: given a book's readPermission it answers true (blocked) for a
     * permission-0 book while the user has no VIP right (haveRight 1), and shows the prompt.
     */
    @Composable
    fun rememberVipState(): (Any?) -> Any {
        val vipState = remember { mutableStateOf<Any?>(UserSession.userInfo?.haveRight == 1) }
        val permissionState = remember { mutableStateOf<Any?>(false) }
        // A blocked book raises the "no reading permission" prompt: the annual VIP and the 7-day
        // trial open the VIP page, cancel (or dismissing) closes it.
        if (permissionState.value == true) {
            val navController = LocalNavController.current
            Dialog({ permissionState.value = false }) {
                VipPurchaseLambda(true, { month: Int ->
                    permissionState.value = false
                    if (month == 0 || month == 1 || month == 4) navController.navigate("vip/home")
                }, 0)(currentComposer, 0)
            }
        }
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
