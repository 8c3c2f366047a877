// Stand-in for YouZan spiderman's CacheUrl (com.youzan.spiderman, not served by any registry): a
// resource URL and its file extension, as CacheFilter reads them.
package com.youzan.spiderman.cache;

import android.net.Uri;

import com.youzan.spiderman.utils.UriUtil;

public class CacheUrl {
    private final Uri uri;

    public CacheUrl(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getExtend() {
        return UriUtil.getUriExtend(uri);
    }
}
