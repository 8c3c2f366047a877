// Stand-in for YouZan spiderman's UriUtil (com.youzan.spiderman, not served by any registry): the
// file extension of a URI's last path segment, as written; "" when there is none.
package com.youzan.spiderman.utils;

import android.net.Uri;

public class UriUtil {
    public static String getUriExtend(Uri uri) {
        String name = uri == null ? null : uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
