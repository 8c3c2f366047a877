/*
 * Chrome client that, once per screen, tells the page its book is already playing. The first time
 * loading reaches 100 it checks MainActivity's player, and if the playing item's id matches the
 * current book id it calls the onPlayStatusChange JS handler with a play event.
 */
package app.nativeweb

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.util.toJsonOrEmpty
import app.widget.BridgeWebView2
import cn.belvolix.data.web.PlayStatusEvent
import cn.belvolix.ui.activity.MainActivity
import e.n_2

/** WebChromeClient：页面首次加载完成后同步播放状态 */
class NativeWebChromeClient(
    private val isFirstLoad: MutableState<Boolean>,
    private val activity: n_2,
    private val bookId: String,
    private val webView: BridgeWebView2,
    private val bookIdState: MutableState<String>
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Log.e("NativeWebUI", "onProgressChanged isFirst:$isFirstLoad")
        // Progress below 100 and every load after the first are ignored.
        if (!isFirstLoad.value || newProgress != 100) return
        // The flag is cleared before the activity check, so a host that is not MainActivity never
        // retries either.
        isFirstLoad.value = false
        val main = activity as? MainActivity ?: return
        // 当前正在播放本页内容时通知网页
        if (main.player?.player?.isPlaying == true) {
            val playingBookId = main.player?.currentItemState?.value?.id
            if (playingBookId == bookIdState.value) {
                val status = PlayStatusEvent(bookId, "play").toJsonOrEmpty()
                webView.callHandler("onPlayStatusChange", status, PlayStatusCallback(1))
            }
        }
    }
}
