// Stand-in for the Log helper of Umeng's APM SDK (com.efs.sdk, not served by any registry):
// hands on to android.util.Log.
package com.efs.sdk.base.core.util;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
