// Stand-in for YouZan spiderman's HtmlResponse (com.youzan.spiderman, not served by any registry):
// a cached page as a WebView response (status 200, the stored headers, the page bytes).
package com.youzan.spiderman.html;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class HtmlResponse extends WebResourceResponse {
    public HtmlResponse(Map<String, String> headers, byte[] data, String charset) {
        super("text/html", charset, 200, "OK", headers, new ByteArrayInputStream(data));
    }
}
