// Stand-in for YouZan spiderman's JsonUtil (com.youzan.spiderman, not served by any registry):
// hands on to Gson.
package com.youzan.spiderman.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src, Type type) {
        return GSON.toJson(src, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
