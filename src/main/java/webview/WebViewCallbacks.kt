package webview

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import webkit.WebViewController

/**
 * The web screen's WebView lifecycle: kind 0 is the AndroidView factory, which makes the view and
 * keeps it in the holder; kind 1 is the disposable effect, which destroys it when the screen leaves.
 */
@Suppress("UNCHECKED_CAST")
class WebViewCallbacks(
    private val controller: WebViewController,
    private val holder: MutableState<Any?>,
    private val kind: Int
) : D7.k_2 {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> controller.create().also { holder.value = it }
        else -> (argument as DisposableEffectScope).onDispose {
            controller.destroy()
            holder.value = null
        }
    }
}
