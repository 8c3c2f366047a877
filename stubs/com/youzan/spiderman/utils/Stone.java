// Stand-in for YouZan spiderman's Stone (com.youzan.spiderman, not served by any registry): what
// the resource cache may take over. With no YouZan CDN here, the one host is the backend stand-in's
// (system property backend.url), none when that is unset.
package com.youzan.spiderman.utils;

import android.net.Uri;

public class Stone {
    private static final String[] BACKEND_HOST = System.getProperty("backend.url") == null
            ? new String[0] : new String[] {Uri.parse(System.getProperty("backend.url")).getHost()};

    public static final String[] SUPPORTED_HOST = BACKEND_HOST;
    public static final String[] SUPPORTED_HTML_HOST = BACKEND_HOST;
    public static final String[] SUPPORTED_SCHEME = {"http", "https"};
    public static final String[] SUPPORTED_EXTEND = {"js", "css", "png", "jpg", "jpeg", "gif", "webp"};
}
