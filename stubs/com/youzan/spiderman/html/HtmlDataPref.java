// Stand-in for YouZan spiderman's HtmlDataPref (com.youzan.spiderman, not served by any registry):
// the cached pages' entries by URL hash, saved as JSON by CachePreference.
package com.youzan.spiderman.html;

import java.util.HashMap;
import java.util.Map;

public class HtmlDataPref {
    private Map<String, HtmlData> data = new HashMap<>();

    public synchronized void putData(String hash, HtmlData htmlData) {
        data.put(hash, htmlData);
    }

    public synchronized HtmlData getData(String hash) {
        return data.get(hash);
    }

    public synchronized HtmlData removeData(String hash) {
        return data.remove(hash);
    }
}
