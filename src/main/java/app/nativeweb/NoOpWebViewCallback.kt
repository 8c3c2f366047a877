/*
 * Callback for a BridgeWebView2 that does nothing with the view.
 */
package app.nativeweb

import app.widget.BridgeWebView2

// 空回调：不对 WebView 做任何处理
object NoOpWebViewCallback : (BridgeWebView2) -> Unit {
    override fun invoke(webView: BridgeWebView2) {
    }
}
