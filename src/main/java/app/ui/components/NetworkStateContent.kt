package app.ui.components

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.first
import request.ResultEmitter

/**
 * Runs a page's start work only while the network is up. Online: [onOnline] runs once and
 * [vipDisplay] is shown once the request it began has ended (requests post to the one
 * [ResultEmitter], where another start request, such as the splash's config, may answer first).
 * Offline: a notice with a retry button ([onRetry], then a new check) and a login button
 * ([openLogin]); [onOffline] runs once when the check fails. [page] names the page in the notice.
 */
@Composable
fun NetworkStateContent(
    page: String,
    openLogin: () -> Unit,
    onOffline: () -> Unit,
    onRetry: () -> Unit,
    onOnline: () -> Unit,
    vipDisplay: @Composable () -> Unit,
) {
    val context = LocalContext.current
    var checks by remember { mutableStateOf(0) }
    val online = remember(checks) {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }
    var answered by remember(checks) { mutableStateOf(false) }
    if (online) {
        LaunchedEffect(checks) {
            val before = ResultEmitter.loader.value
            onOnline()
            // the coroutine whose request onOnline began (or the next to begin one), to its end
            ResultEmitter.loader.first { it !== before }?.join()
            answered = true
        }
        if (answered) vipDisplay()
    } else {
        LaunchedEffect(checks) { onOffline() }
        Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            Text("网络不可用（$page）")
            TextButton(onClick = { onRetry(); checks++ }) { Text("重试") }
            TextButton(onClick = openLogin) { Text("登录") }
        }
    }
}
