// Stand-in for the YouZan X5 SDK's YouzanBrowser (com.youzan.androidsdkx5, not served by any
// registry): the shop page in a plain android.webkit.WebView. It shows the loading view until a
// page finishes, and the page reaches the subscribed events through the "YouzanJSBridge" JS
// interface: YouzanJSBridge.call(name, data) runs the event whose subscribe() is name.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YouzanBrowser extends WebView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Event> events = new ConcurrentHashMap<>();
    private View loadingView;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String name, String data) {
                Event event = events.get(name);
                if (event != null) main.post(() -> event.call(getContext(), data));
            }
        }, "YouzanJSBridge");
    }

    public void setLoadingView(View view) {
        if (loadingView != null) removeView(loadingView);
        loadingView = view;
        if (view != null) addView(view);
    }

    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    /** No shop session is issued here (YouzanSDK.yzlogin fails), so there is nothing to carry into the page. */
    public void sync(YouzanToken token) {
    }
}
