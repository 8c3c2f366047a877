// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge, not served by any
// registry): the answer to a bridge call, handed back to the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
