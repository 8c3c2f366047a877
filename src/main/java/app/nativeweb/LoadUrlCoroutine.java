/*
 * Coroutine body that calls loadUrl on the captured web view with the captured URL. It has no
 * suspension point. invoke builds a fresh instance through create with the same webView and url,
 * runs its body immediately and returns Unit.
 */
package app.nativeweb;

import kotlinx.coroutines.CoroutineScope;

import app.widget.BridgeWebView2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import c8.p_2;

public final class LoadUrlCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BridgeWebView2 webView;
    public final String url;

    public LoadUrlCoroutine(
            BridgeWebView2 webView,
            String url,
            kotlin.coroutines.Continuation completion
    ) {
        super(2, completion);
        this.webView = webView;
        this.url = url;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The scope value is ignored, and only the captured fields are copied into an instance
        // bound to the new completion.
        return new LoadUrlCoroutine(webView, url, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        LoadUrlCoroutine coroutine = (LoadUrlCoroutine) create(
                (CoroutineScope) value,
                (kotlin.coroutines.Continuation) completion
        );

        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // The body's result is discarded, and invoke always returns Unit.
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public Object invokeSuspend(Object value) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        p_2.I(value);

        // Runs on whatever thread resumes the coroutine, and WebView calls are expected on the
        // main thread.
        webView.loadUrl(url);

        return kotlin.Unit.INSTANCE;
    }
}
