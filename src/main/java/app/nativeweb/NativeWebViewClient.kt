/*
 * WebView client that mirrors page loading into the view model's web state and serves three
 * bundled serif font files from local paths instead of the network. onPageStarted sets loading to
 * true and onPageFinished sets it back to false. Every other request is left to the JsBridge base
 * client.
 */
package app.nativeweb

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import common.FontHolder
import app.widget.BridgeWebView2
import cn.belvolix.viewmodel.web.NativeWebViewModel
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import kotlinx.coroutines.flow.update
import java.io.FileInputStream

/** WebViewClient：加载状态 + 字体拦截 */
class NativeWebViewClient(
    webView: BridgeWebView2,
    private val viewModel: NativeWebViewModel
) : BridgeWebViewClient(webView) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.webState.update { it.copy(loading = false) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.e("NativeWebUI", "onPageStarted url:$url")
        viewModel.webState.update { it.copy(loading = true) }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        // Only URLs containing "dukufont" and ending in one of the three font names are served
        // locally, e.g. .../dukufont/SourceHanSerifCN-Bold.otf maps to FontHolder.boldFont.
        if (!url.contains("dukufont")) {
            return super.shouldInterceptRequest(view, request)
        }

        val path = when {
            url.endsWith("SourceHanSerifCN-Bold.otf")    -> FontHolder.boldFont
            url.endsWith("SourceHanSerifCN-Medium.otf")  -> FontHolder.mediumFont
            url.endsWith("SourceHanSerifCN-Regular.otf") -> FontHolder.regularFont
            else -> return super.shouldInterceptRequest(view, request)
        }

        // An unset or empty local path falls back to the normal load.
        if (path.isNullOrEmpty()) return super.shouldInterceptRequest(view, request)

        // The wildcard CORS header lets the page use the font across origins; if the file cannot
        // be opened, returning null lets the WebView fetch the URL itself.
        return try {
            WebResourceResponse(
                "font/otf", "utf-8", 200, "ok",
                mapOf("Access-Control-Allow-Origin" to "*"),
                FileInputStream(path)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
