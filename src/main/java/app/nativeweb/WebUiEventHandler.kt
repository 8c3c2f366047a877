/*
 * Bridge handler with three modes: mode 0 enters or leaves video fullscreen, mode 1 closes the
 * native page, and any other mode pushes the page's top-bar status into the view model and
 * MainActivity. Each mode unwraps only some constructor arguments with !!. A handler must
 * therefore be built with what its mode needs: activity and isPortrait for mode 0, webView and
 * onClose for mode 1, and viewModel for the rest.
 */
package app.nativeweb

import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.compose.runtime.MutableState
import app.util.fromJsonString
import app.widget.BridgeWebView2
import cn.belvolix.data.web.TopBarEvent
import cn.belvolix.data.web.VideoFullScreenEvent
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.web.NativeWebViewModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.umeng.analytics.MobclickAgent
import e.n_2
import kotlinx.coroutines.flow.update

// BridgeHandler：视频全屏 / 关闭页面 / 导航状态栏三合一
class WebUiEventHandler(
    private val viewModel: NativeWebViewModel? = null,
    private val activity: n_2? = null,
    private val mode: Int,
    private val webView: BridgeWebView2? = null,
    private val onClose: (() -> Unit)? = null,
    private val isPortrait: MutableState<Boolean>? = null
) : BridgeHandler {

    override fun handler(data: String, function: CallBackFunction?) {
        when (mode) {
            0 -> {
                // videoFullscreanChangeEvent
                Log.e("NativeWebUI", "data:$data")
                val event = data.fromJsonString(VideoFullScreenEvent::class.java)
                // Entering fullscreen clears isPortrait and hides the status and navigation bars;
                // on API 30 and above they reappear briefly on swipe, and a window with no insets
                // controller hides nothing.
                if (event.status) {
                    isPortrait!!.value = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val insetsController = activity!!.window.insetsController
                        if (insetsController != null) {
                            insetsController.hide(
                                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                            )
                            insetsController.systemBarsBehavior =
                                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                    } else {
                        // Below API 30 the legacy flags give the same sticky immersive mode.
                        activity!!.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                    // A landscape request locks the orientation and returns before the reset
                    // below; a portrait fullscreen leaves the orientation unspecified.
                    if (event.isLandscape) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        return
                    }
                } else {
                    isPortrait!!.value = true
                    hideSystemBars(activity!!)
                }
                // activity needs no !! here because every path to this line has already unwrapped
                // it, which lets the compiler treat it as non-null.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            1 -> {
                // closeNative
                Log.d("NativeWebUI", "closeNative called")
                // The event is recorded with the WebView's context before onClose runs.
                MobclickAgent.onEvent(webView!!.context, "question_finish")
                onClose!!.invoke()
            }

            else -> {
                // navigationStatusChangeEvent
                Log.e("NativeWebUI", "navigationStatusChangeEvent data:$data")
                val event = data.fromJsonString(TopBarEvent::class.java)
                val status = event.status
                // The same status also goes to mediaMetadataState when the host is MainActivity.
                viewModel!!.webState.update { it.copy(topBarStatus = status) }
                if (activity is MainActivity) {
                    activity.mediaMetadataState.value = event.status
                }
            }
        }
    }
}
