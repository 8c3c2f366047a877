/*
 * Parses jsonData into an H5Jump and wraps it with the activity and the action and close callbacks
 * in an H5JumpRoute. It then hands that route, the user info from the SplashUiState and the
 * success, failure and done callbacks to goToPageByUserInfo. userState must hold a SplashUiState
 * or the cast throws.
 */
package app.startup

import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import app.util.fromJsonString
import app.splash.SplashUiState
import cn.belvolix.data.web.H5Jump

class OpenH5JumpLambda(
    val jsonData: String,
    onCancelDialog: () -> Unit,
    val onSuccess: () -> Unit,
    val onFailure: (Any?) -> Unit,
    val onDone: () -> Unit,
    val userState: State<*>,
    val context: ComponentActivity,
    val onAction: (Any?) -> Unit,
    val onClose: (Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // 解析跳转数据
        val jumpData = jsonData.fromJsonString(H5Jump::class.java)
        // 获取用户信息
        val userInfo = (userState.value as SplashUiState).userInfo
        val actionHandler = H5JumpRoute(jumpData, context, onAction, onClose)
        // 根据用户信息分发
        goToPageByUserInfo(userInfo, onSuccess, onFailure, onDone, actionHandler)
    }
}
