// Stand-in for YouZan spiderman's HtmlInputStream (com.youzan.spiderman, not served by any
// registry): a fetched page's body stream; the stand-in reads it through and caches nothing.
package com.youzan.spiderman.html;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;

public class HtmlInputStream extends FilterInputStream {
    public HtmlInputStream(HtmlHeader header, HtmlData htmlData, BufferedInputStream in, HtmlCacheWriter writer) {
        super(in);
    }
}
