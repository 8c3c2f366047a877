// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served by any registry):
// a WebView whose page and app call each other's handlers by name. The page gets
// window.WebViewJavascriptBridge (callHandler(name, data, callback), registerHandler(name, fn)),
// built on the JS interface "AndroidBridge": send(name, data, callbackId) runs the handler the app
// registered under name on the main thread; response(callbackId, data) answers the app's callHandler.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;function s(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){h[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);c[id]=cb;}AndroidBridge.send(name,s(data),id);},"
            + "_handleResponse:function(id,data){var f=c[id];if(f){delete c[id];f(data);}},"
            + "_handleMessageFromNative:function(name,data,id){var fn=h[name];if(fn)fn(data,function(r){if(id)AndroidBridge.response(id,s(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, CallBackFunction> callbacks = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String name, String data, String callbackId) {
                main.post(() -> {
                    BridgeHandler handler = handlers.get(name);
                    if (handler != null) handler.handler(data, response -> {
                        if (callbackId != null && !callbackId.isEmpty()) js("WebViewJavascriptBridge._handleResponse", callbackId, response);
                    });
                });
            }

            @JavascriptInterface
            public void response(String callbackId, String data) {
                CallBackFunction callback = callbacks.remove(callbackId);
                if (callback != null) main.post(() -> callback.onCallBack(data));
            }
        }, "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "native_" + nextId.incrementAndGet();
            callbacks.put(id, callback);
        }
        js("WebViewJavascriptBridge._handleMessageFromNative", name, data, id);
    }

    /** A page's "yy://return/<callbackId>/<data>" URL: answers the app's callHandler with callbackId, as response() does. */
    public void handlerReturnData(String url) {
        String[] parts = url.substring("yy://return/".length()).split("/", 2);
        CallBackFunction callback = callbacks.remove(parts[0]);
        if (callback != null) callback.onCallBack(parts.length > 1 ? parts[1] : "");
    }

    /** A page's other "yy://" URL: sets the bridge up again so the page's queued calls reach send(). */
    public void flushMessageQueue() {
        injectBridge();
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Calls a bridge function of the page with string arguments, on the main thread. */
    private void js(String function, String... args) {
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) script.append(i > 0 ? "," : "").append(JSONObject.quote(args[i]));
        main.post(() -> evaluateJavascript(script.append(')').toString(), null));
    }
}
