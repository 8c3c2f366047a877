package webclient

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import webkit.WebViewController

/**
 * The web screen's AndroidView update: a client that shows the loading indicator while a page
 * loads, then records whether the page can go back and takes its title.
 */
class WebViewFactory(
    private val loading: MutableState<Any?>,
    private val controller: WebViewController,
    private val canGoBack: MutableState<Any?>,
    private val pageTitle: MutableState<Any?>
) : D7.k_2 {
    override fun invoke(view: Any?): Any? {
        (view as WebView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loading.value = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loading.value = false
                canGoBack.value = view.canGoBack()
                pageTitle.value = view.title ?: ""
            }
        }
        return Unit
    }
}
