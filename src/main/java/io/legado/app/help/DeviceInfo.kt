/*
 * Builds a map of device maker, model, Android version, WebView user agent and app version once,
 * on first access.
 */
package io.legado.app.help

import android.os.Build
import android.support.v4.media.session.b_2
import android.webkit.WebSettings
import io.legado.app.constant.AppConst

val DeviceInfo by lazy {
    val info = hashMapOf<String, String>()
    // Any exception stops filling, so later keys are missing.
    runCatching {
        info["MANUFACTURER"] = Build.MANUFACTURER
        info["BRAND"] = Build.BRAND
        info["MODEL"] = Build.MODEL
        info["SDK_INT"] = Build.VERSION.SDK_INT.toString()
        info["RELEASE"] = Build.VERSION.RELEASE
        // A failure stores the error message, or "null", instead.
        info["WebViewUserAgent"] =  try {
            WebSettings.getDefaultUserAgent(b_2.F())
        } catch (e: Throwable) {
            e.localizedMessage ?: "null"
        }
        val appInfo = AppConst.appInfo
        info["versionName"] = appInfo.versionName
        info["versionCode"] = appInfo.versionCode.toString()
    }
    info
}
