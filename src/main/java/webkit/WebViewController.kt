package webkit

import android.content.Context
import android.webkit.WebView

/** The web screen's WebView holder: makes the view, loads pages through it and goes back in its history. */
class WebViewController(private val context: Context) {
    var webView: WebView? = null
        private set

    private var pendingUrl: String? = null

    /** Makes the WebView and loads the page asked for before it existed. */
    fun create(): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        webView = view
        pendingUrl?.let {
            pendingUrl = null
            view.loadUrl(it)
        }
        return view
    }

    fun loadUrl(url: String) {
        val view = webView
        if (view == null) pendingUrl = url else view.loadUrl(url)
    }

    fun goBack() {
        webView?.goBack()
    }

    fun destroy() {
        webView?.destroy()
        webView = null
    }
}
