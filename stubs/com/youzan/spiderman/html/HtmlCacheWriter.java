// Stand-in for YouZan spiderman's HtmlCacheWriter (com.youzan.spiderman, not served by any
// registry): the type HttpResponse.getInputStream takes; the stand-in writes no page cache.
package com.youzan.spiderman.html;

public interface HtmlCacheWriter {
}
