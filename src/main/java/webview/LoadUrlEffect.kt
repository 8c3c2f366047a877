package webview

import webkit.WebViewController

/** The web screen's effect keyed on the url: loads it in the controller's WebView. */
class LoadUrlEffect(
    private val controller: WebViewController,
    private val url: String,
    private val completion: Any?
) : D7.n_2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        controller.loadUrl(url)
        return Unit
    }
}
