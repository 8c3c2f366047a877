// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, not served by any registry): init and the
// collection switches do nothing, as nothing is reported; with no Umeng server to issue one, the
// UMID is empty.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void enableImsiCollection(boolean enable) {
    }

    public static void enableIccidCollection(boolean enable) {
    }

    public static void enableImeiCollection(boolean enable) {
    }

    public static void enableWiFiMacCollection(boolean enable) {
    }

    public static String getUMIDString(Context context) {
        return "";
    }
}
