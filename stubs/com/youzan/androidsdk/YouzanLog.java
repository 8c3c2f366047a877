// Stand-in for the YouZan SDK's YouzanLog (com.youzan.androidsdk, not served by any registry):
// SDK log lines go to android.util.Log instead of YouZan's log upload.
package com.youzan.androidsdk;

import android.util.Log;

public class YouzanLog {
    public static final String S_EVENT_TYPE_SDK = "sdk";

    public static void addLog(String eventType, String message) {
        Log.i("YouzanLog", eventType + ": " + message);
    }
}
