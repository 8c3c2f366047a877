// Stand-in for YouZan spiderman's HtmlHeader (com.youzan.spiderman, not served by any registry): a
// page response's headers, one value per name (repeated values joined by ","), as JSON.
package com.youzan.spiderman.html;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlHeader {
    private Map<String, String> headers = new HashMap<>();

    public static HtmlHeader fromMapList(Map<String, List<String>> map) {
        HtmlHeader header = new HtmlHeader();
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            header.headers.put(e.getKey(), String.join(",", e.getValue()));
        }
        return header;
    }

    public static HtmlHeader fromJson(String json) {
        return new Gson().fromJson(json, HtmlHeader.class);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
