/*
 * Factory that configures a prebuilt BridgeWebView2 for the native web screen and returns that
 * same view. It installs the chrome and view clients and registers each JS bridge handler under
 * the name the page calls. It then restores saved state or loads the URL.
 */
package app.nativeweb

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.books.CloseHandler
import app.widget.BridgeWebView2
import cn.belvolix.data.web.PlayEvent
import cn.belvolix.viewmodel.web.NativeWebViewModel
import e.n_2
import kotlin.jvm.internal.Ref

/** Web 屏幕初始化回调：创建 WebView 后配置 JS Bridge 和所有处理器 */
class WebViewInitializer(
    private val webView: BridgeWebView2,
    private val url: Ref.ObjectRef<String>,
    private val isFirstLoad: MutableState<Boolean>,
    private val activity: n_2,
    private val bookId: String,
    private val bookIdState: MutableState<String>,
    private val viewModel: NativeWebViewModel,
    private val play: Ref.ObjectRef<PlayEvent?>,
    private val onAddPlayList: (String) -> Unit,
    private val isPortrait: MutableState<Boolean>,
    private val openBook: (String) -> Unit,
    private val openWeb: (String) -> Unit,
    private val back: () -> Unit,
    private val lastState: MutableState<Bundle?>
) : Function1<Context, BridgeWebView2> {

    override fun invoke(ctx: Context): BridgeWebView2 {
        webView.apply {
            webChromeClient = NativeWebChromeClient(isFirstLoad, activity, bookId, webView, bookIdState)
            webViewClient = NativeWebViewClient(webView, viewModel)

            // 注册 JS Bridge handler
            registerHandler("initShareInfo", ShareCommentHandler(viewModel = viewModel, mode = 0))
            // Handler names must match the page's JS calls character for character as written, or
            // those calls will not reach these handlers.
            registerHandler("playEvent", PlayEventHandler(activity, play, 0))
            registerHandler("addPlayListEvent", AddPlayListHandler(
                onAddPlayList, activity, bookId, webView
            ))
            // Both play handlers share the play holder, so the event stored by playEvent is what
            // playStatusChangeEvent later syncs as metadata.
            registerHandler("playStatusChangeEvent", PlayEventHandler(activity, play, 1))
            registerHandler("commentEvent", ShareCommentHandler(activity = activity, mode = 1))
            registerHandler("getNatvieLoginInfo", CloseHandler(3))
            registerHandler("navigationStatusChangeEvent", WebUiEventHandler(
                viewModel = viewModel, activity = activity, mode = 2
            ))
            registerHandler("videoFullscreanChangeEvent", WebUiEventHandler(
                activity = activity, mode = 0,
                isPortrait = isPortrait
            ))
            registerHandler("openReaderEvent", OpenBookHandler(openBook, 0))
            registerHandler("openArticleEvent", OpenBookHandler(openWeb, 1))
            registerHandler("closeNative", WebUiEventHandler(
                mode = 1,
                webView = webView, onClose = back
            ))
            registerHandler("questionSubmitEvent", CloseHandler(1))
            registerHandler("getDeviceInfo", CloseHandler(2))

            // 加载 URL
            if (this@WebViewInitializer.url.element.endsWith("&")) {
                this@WebViewInitializer.url.element = this@WebViewInitializer.url.element.substring(0, this@WebViewInitializer.url.element.length - 1)
            }
            // restoreState returns null when the saved bundle cannot be restored, so the URL is
            // loaded when there is no saved state or restoring fails.
            if (lastState.value?.let { restoreState(it) } == null) {
                loadUrl(this@WebViewInitializer.url.element)
            }
        }
        return webView
    }
}
