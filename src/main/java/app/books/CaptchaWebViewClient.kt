/*
 * Web view client for the captcha page. It clears the loading flag when a page finishes, refuses
 * HTTP-auth and SSL-error pages, and hands bridge URLs to the bridge holder instead of loading
 * them.
 */
package app.books

import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.navigation.CaptchaStateHolder
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import java.net.URLDecoder

/**
 * Custom WebViewClient for handling captcha verification
 */
class CaptchaWebViewClient(
    webView: CaptchaStateHolder,
    val bridgeView: CaptchaStateHolder,
    val activity: ComponentActivity,
    val pageState: MutableState<Boolean>
) : BridgeWebViewClient(webView) {

    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)
        Log.i("CaptchaSliderUI", "Page finished: $s")
        // The flag is Compose state read by the screen. The write is posted to the UI thread, and
        // setting it false hides the loading animation; this client never sets it back to true.
        activity.runOnUiThread {
            pageState.value = false
        }
    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, s, bitmap)
        Log.i("CaptchaSliderUI", "Page started: $s")
    }

    override fun onReceivedError(view: WebView?, i: Int, s: String?, s1: String?) {
        super.onReceivedError(view, i, s, s1)
        Log.e("CaptchaSliderUI", "Error: $i - $s")
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, s: String?, s1: String?) {
        Log.i("CaptchaSliderUI", "HTTP Auth: $s")
        // Cancelling the request means a page that asks for HTTP credentials does not load.
        handler?.cancel()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e1: SslError?) {
        Log.i("CaptchaSliderUI", "SSL Error: $e1")
        // On any certificate error the page is refused rather than loaded.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
        Log.i("CaptchaSliderUI", "URL loading: $s")
        val decoded = URLDecoder.decode(s, "UTF-8")
        Log.i("CaptchaSliderUI", "newUrl : $decoded")
        
        return when {
            decoded.startsWith("yy://return/") -> {
                bridgeView.handlerReturnData(decoded)
                true
            }
            decoded.startsWith("yy://") -> {
                bridgeView.flushMessageQueue()
                true
            }
            else -> {
                // Every branch returns true, so the web view never navigates by itself. Ordinary
                // links are reloaded here using the original, undecoded URL.
                if (s != null && view != null) {
                    view.loadUrl(s)
                }
                true
            }
        }
    }
}
