package vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.book.reader.ReadPermissionCheck
import session.UserSession

// The list screens' read-permission gate (Compose runtime remember/LaunchedEffect).

/**
 * The gate ReadPermissionCheck keeps (given a book's readPermission, true means blocked), made
 * again when the user's VIP right changes (back from buying it), and then [reload] runs so the
 * list shows what the new right opens.
 */
@Composable
fun rememberVipState(reload: () -> Unit): (Any?) -> Any {
    val vip = UserSession.userInfo?.haveRight == 1
    val first = remember { vip }
    LaunchedEffect(vip) { if (vip != first) reload() }
    return remember(vip) { ReadPermissionCheck(mutableStateOf<Any?>(vip), mutableStateOf<Any?>(false), 0) }
}
