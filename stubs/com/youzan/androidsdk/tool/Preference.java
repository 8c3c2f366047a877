// Stand-in for the YouZan SDK's Preference (com.youzan.androidsdk, not served by any registry):
// the SDK's string settings, kept in memory for the process.
package com.youzan.androidsdk.tool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Preference {
    private static final Preference INSTANCE = new Preference();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static Preference instance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value != null ? value : defValue;
    }

    public void setString(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
