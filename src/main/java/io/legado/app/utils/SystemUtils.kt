package io.legado.app.utils

import android.content.res.Resources
import cn.belvolix.base.DeviceUtils

/**
 * Screen sizes in pixels, dp to px, and whether this is an e-ink device, as the screens ask for
 * them.
 */
object SystemUtils {

    @get:JvmName("screenWidthPxValue")
    val screenWidthPx: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @get:JvmName("screenHeightPxValue")
    val screenHeightPx: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidthPx(): Int = screenWidthPx

    @JvmStatic
    fun getScreenHeightPx(): Int = screenHeightPx

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun isEinkDevice(): Boolean = DeviceUtils.isEinkDevice()
}
