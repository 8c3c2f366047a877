// Stand-in for YouZan spiderman's OkHttpUtil (com.youzan.spiderman, not served by any registry):
// the charset a response body declares, UTF-8 when it declares none.
package com.youzan.spiderman.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class OkHttpUtil {
    public static Charset getContentCharset(ResponseBody body) {
        MediaType type = body == null ? null : body.contentType();
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }
}
