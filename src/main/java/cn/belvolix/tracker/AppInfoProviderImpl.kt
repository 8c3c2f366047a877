/*
 * Reads this app's version name and code from PackageManager each time a property is read, with no
 * caching. Any lookup exception becomes an empty name or 0.
 */
package cn.belvolix.tracker

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * 默认实现，通过 [PackageManager] 获取当前应用的版本信息。
 */
class AppInfoProviderImpl(private val context: Context) : AppInfoProvider {

    override val versionName: String
        get() = try {
            val pm = context.packageManager
            @Suppress("DEPRECATION")
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            info?.versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    override val versionCode: Long
        get() = try {
            val pm = context.packageManager
            @Suppress("DEPRECATION")
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            // longVersionCode exists from API 28 (P) on. Older releases only have the int
            // versionCode, which is widened here, so both branches return a Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info?.longVersionCode ?: 0L
            } else {
                @Suppress("DEPRECATION")
                (info?.versionCode ?: 0).toLong()
            }
        } catch (e: Exception) {
            0L
        }
}
