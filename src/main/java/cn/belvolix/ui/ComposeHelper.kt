package cn.belvolix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
}
