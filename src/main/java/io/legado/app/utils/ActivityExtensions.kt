package io.legado.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Dark status bar icons on a light bar (true), light icons otherwise. */
fun Activity.setLightStatusBar(isLightBar: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightBar
}

/** The navigation bar's thickness in pixels, 0 when it is not shown. */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Activity.getNavigationBarHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
    if (insets != null) {
        if (!insets.isVisible(WindowInsetsCompat.Type.navigationBars())) return 0
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        return maxOf(bars.bottom, bars.left, bars.right)
    }
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

/** The edge the navigation bar sits on: Gravity.BOTTOM, LEFT or RIGHT. */
fun Activity.getNavigationBarGravity(): Int {
    val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return Gravity.BOTTOM
    val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    return when {
        bars.left > 0 -> Gravity.LEFT
        bars.right > 0 -> Gravity.RIGHT
        else -> Gravity.BOTTOM
    }
}
