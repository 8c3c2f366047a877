/*
 * Wraps a page URL as a string, a parsed Uri and an MD5 hash of the string. That hash is the key
 * for the session pool, the data pool and the cache file names.
 */
package com.youzan.spiderman.html;

import android.net.Uri;

import com.youzan.spiderman.utils.MD5Utils;

/**
 * 封装Url，主要针对网络访问的页面文件
 */
public class HtmlUrl {

    //字符串类型
    private String mStrUrl;
    //需要加MD5处理的hash
    private String mHash;
    private Uri mUri;

    public HtmlUrl(Uri uri) {
        mStrUrl = uri.toString();
        mUri = uri;
        // The hash is taken from the Uri's string form, so both constructors give the same hash
        // for the same text.
        mHash = MD5Utils.getStringMd5(mStrUrl);
    }

    public HtmlUrl(String strUrl) {
        mStrUrl = strUrl;
        mUri = Uri.parse(mStrUrl);
        mHash = MD5Utils.getStringMd5(mStrUrl);
    }

    public String getHash() {
        return mHash;
    }

    public String getStrUrl() {
        return mStrUrl;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * The setters don't keep the three fields in step: changing the URL or Uri leaves the old
     * hash, which stays the lookup key.
     */
    public void setHash(String hash) {
        this.mHash = hash;
    }

    public void setStrUrl(String strUrl) {
        this.mStrUrl = strUrl;
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
    }
}
