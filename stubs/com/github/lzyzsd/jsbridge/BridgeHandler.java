// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge, not served by any registry):
// handles a call the page makes by the name it was registered under in BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
