package io.legado.app.constant

import android.support.v4.media.session.b_2
import androidx.core.content.pm.PackageInfoCompat

/**
 * Reader-wide values that InitManager takes from the session and app config: the share-link
 * prefixes and whether other readers' notes are hidden (1) or shown (0).
 */
object AppConst {
    @JvmField
    var hideNote: Int = 0

    @JvmField
    var bookSharePrefix: String? = null

    @JvmField
    var articleSharePrefix: String? = null

    @JvmField
    var noteSharePrefix: String? = null

    /** This app's version, from the package manager. */
    val appInfo: AppInfo
        get() {
            val context = b_2.F()
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return AppInfo(PackageInfoCompat.getLongVersionCode(info), info.versionName ?: "")
        }

    data class AppInfo(val versionCode: Long, val versionName: String)
}
