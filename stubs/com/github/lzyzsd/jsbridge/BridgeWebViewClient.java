// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge, not served by any
// registry): a plain WebViewClient that sets up window.WebViewJavascriptBridge in each page it
// finishes loading.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
