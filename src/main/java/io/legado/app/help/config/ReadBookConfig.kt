package io.legado.app.help.config

import android.graphics.Color

/**
 * The reader's page style: text colour and size, spacing and page padding (dp).
 */
object ReadBookConfig {
    /** Selected colour scheme; 3 is the dark one. */
    var styleSelect: Int = 0
    var hideNavigationBar: Boolean = false

    val textColor: Int get() = if (styleSelect == 3) Color.parseColor("#FFBBBBBB") else Color.parseColor("#FF333333")
    val bgColor: Int get() = if (styleSelect == 3) Color.parseColor("#FF1E1E1E") else Color.parseColor("#FFF5F1E8")

    var textSize: Int = 18
    var titleSize: Int = 22
    var lineSpacingExtra: Float = 1.4f
    var paddingLeft: Int = 20
    var paddingRight: Int = 20
    var paddingTop: Int = 24
    var paddingBottom: Int = 24
}
