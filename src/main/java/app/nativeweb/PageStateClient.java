/*
 * Keeps Compose state in step with the web view's page loads. onPageStarted sets loadingState to
 * true. onPageFinished records whether the view can go back, updates the title and then sets
 * loadingState to false.
 */
package app.nativeweb;

import androidx.compose.runtime.MutableState;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.widget.BridgeWebView2;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public final class PageStateClient extends BridgeWebViewClient {
    public final MutableState loadingState;
    public final BridgeWebView2 webView;
    public final MutableState backState;
    public final MutableState titleState;

    public PageStateClient(
            BridgeWebView2 superWebView,
            MutableState loadingState,
            BridgeWebView2 webView,
            MutableState backState,
            MutableState titleState
    ) {
        // The bridge client is built on superWebView, while the back check below reads the
        // separate webView field.
        super(superWebView);
        this.loadingState = loadingState;
        this.webView = webView;
        this.backState = backState;
        this.titleState = titleState;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Read after the load finishes, so the value includes the page that just loaded.
        boolean canGoBack = webView.canGoBack();

        backState.setValue(canGoBack);

        String title = null;
        if (view != null) {
            title = view.getTitle();
        }
        // When the view is null or the page has no title, the current title is written back
        // unchanged instead of being set to null.
        if (title == null) {
            title = (String) titleState.getValue();
        }
        titleState.setValue(title);

        loadingState.setValue(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadingState.setValue(true);
    }
}
