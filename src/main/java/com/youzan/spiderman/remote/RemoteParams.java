/*
 * Keeps identifying values for the running app in static fields and returns them as a map of
 * request parameters. Call set with a non-null Context before getParams, or three of the four map
 * values stay null.
 */
package com.youzan.spiderman.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class RemoteParams {

    private static String packageName;
    private static String appVersion;
    private static String cacheVersion;
    private static final String PLATFORM = "android";

    /**
     * Builds a new map on each call, so a caller may change it without affecting later calls.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", packageName);
        params.put("app_version", appVersion);
        params.put("cache_version", cacheVersion);
        params.put("platform", PLATFORM);
        return params;
    }

    public static void set(Context context) {
        // A null context leaves any earlier values unchanged.
        if (context == null) {
            return;
        }
        cacheVersion = "3.0.0";
        packageName = context.getPackageName();
        // A failed package lookup is printed and ignored, which leaves appVersion at its previous
        // value.
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    appVersion = packageInfo.versionName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
