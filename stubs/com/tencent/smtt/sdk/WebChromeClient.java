// Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt, not served by any registry): with no
// X5 core, pages run in a plain android.webkit.WebView, so this is a plain WebChromeClient whose
// custom (fullscreen video) view calls arrive through the X5-style overload.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        onShowCustomView(view, callback == null ? null : (IX5WebChromeClient.CustomViewCallback) callback::onCustomViewHidden);
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }
}
