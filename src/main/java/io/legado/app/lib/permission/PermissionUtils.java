/*
 * Compares the running SDK_INT against API level 30, which is Android 11's level.
 */
package io.legado.app.lib.permission;

import android.os.Build;

public abstract class PermissionUtils {
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
