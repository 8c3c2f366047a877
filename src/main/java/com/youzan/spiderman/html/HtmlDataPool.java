/*
 * Holds the single in-memory table of cached page records, keyed by URL hash. It is filled once
 * from the "html_data" preference file when the instance is first used. add, get and remove change
 * only that memory copy, and saveToLocal must be called to queue it back to the same file.
 */
package com.youzan.spiderman.html;

import com.youzan.spiderman.cache.CachePreference;

/**
 * 单例内容数据缓存池，保存信息；
 */

public class HtmlDataPool {

    //定义内容数据存储的文件路径
    private static final String HTML_DATA = "html_data";

    /**
     * Never null in practice, since the preference load falls back to a default instance unless
     * construction fails.
     */
    private HtmlDataPref mHtmlDataPref;

    private HtmlDataPool() {
        init();
    }

    public static HtmlDataPool getInstance() {
        return HtmlDataPoolHolder.sInstance;
    }

    public static class HtmlDataPoolHolder {
        static HtmlDataPool sInstance = new HtmlDataPool();

        private HtmlDataPoolHolder() {
        }
    }

    private void init() {
        //找到内容对应的文件
        mHtmlDataPref = CachePreference.load(HtmlDataPref.class, HTML_DATA);
    }

    //往内容数据里添加数据
    public void add(HtmlData htmlData) {
        // The record is stored under its own hash, so adding one with an existing hash replaces
        // the earlier entry.
        mHtmlDataPref.putData(htmlData.getHash(), htmlData);
    }

    //在内容数据中，取到相同hash的HtmlData
    public HtmlData get(String hash) {
        return mHtmlDataPref.getData(hash);
    }

    //在内容数据中删除该hash对应的HtmlData
    public HtmlData remove(String hash) {
        return mHtmlDataPref.removeData(hash);
    }

    public void saveToLocal() {
        //将内容数据写进file
        CachePreference.flush(mHtmlDataPref, HTML_DATA);
    }
}
