// Stand-in for YouZan spiderman's HtmlData (com.youzan.spiderman, not served by any registry): a
// cached page's entry: when it was fetched, its URL hash and URL, a tag, and its charset.
package com.youzan.spiderman.html;

public class HtmlData {
    private long time;
    private String hash;
    private String url;
    private String tag;
    private String charset;

    public HtmlData(long time, String hash, String url, String tag, String charset) {
        this.time = time;
        this.hash = hash;
        this.url = url;
        this.tag = tag;
        this.charset = charset;
    }

    public String getHash() {
        return hash;
    }

    public String getCharset() {
        return charset;
    }
}
