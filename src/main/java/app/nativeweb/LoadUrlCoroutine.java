package app.nativeweb;

import kotlinx.coroutines.CoroutineScope;

import app.webview.BridgeWebView2;

import u7.a_2;

import c8.p_2;

/**
 * Two-argument suspend body that only loads url into webView. It never suspends, so invoke runs it
 * to completion on the calling thread.
 */
public final class LoadUrlCoroutine extends v7.i_2 implements D7.n_2 {
    public final BridgeWebView2 webView;
    public final String url;

    public LoadUrlCoroutine(
            BridgeWebView2 webView,
            String url,
            t7.d_2 completion
    ) {
        super(2, completion);
        this.webView = webView;
        this.url = url;
    }

    @Override
    public t7.d_2 create(Object value, t7.d_2 completion) {
        return new LoadUrlCoroutine(webView, url, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        LoadUrlCoroutine coroutine = (LoadUrlCoroutine) create(
                (CoroutineScope) value,
                (t7.d_2) completion
        );

        p7.u_2 unit = p7.u_2.a;

        // The result is dropped and unit is returned, since the body cannot suspend.
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public Object invokeSuspend(Object value) {
        a_2 singletons = a_2.COROUTINE_SUSPENDED;

        p_2.I(value);

        webView.loadUrl(url);

        return p7.u_2.a;
    }
}
