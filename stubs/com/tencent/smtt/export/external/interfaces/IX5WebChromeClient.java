// Stand-in for Tencent X5's IX5WebChromeClient (com.tencent.smtt, not served by any registry):
// only the custom (fullscreen video) view callback the YouZan chrome client uses.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
