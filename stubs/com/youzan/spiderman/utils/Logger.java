// Stand-in for YouZan spiderman's Logger (com.youzan.spiderman, not served by any registry): hands
// on to android.util.Log.
package com.youzan.spiderman.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
