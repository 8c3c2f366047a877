package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.belvolix.base.DeviceUtils

// Colours (Compose Color from an ARGB Long) that an e-ink screen shows as plain black text,
// and the font weight it shows bolder.

fun inkColor(argb: Long): Color = if (DeviceUtils.isEinkDevice()) Color.Black else Color(argb)

fun adaptColor(argb: Long): Color = inkColor(argb)

fun themeColor(argb: Long): Color = inkColor(argb)

object EinkStyle {
    /** The ink colour as its packed Long, as the compiled text calls take it. */
    fun color(argb: Long): Long = inkColor(argb).value.toLong()

    fun fontWeight(weight: FontWeight): FontWeight =
        if (DeviceUtils.isEinkDevice()) FontWeight.Bold else weight
}

fun appColor(argb: Long): Color = inkColor(argb)

fun colorOf(argb: Long): Color = inkColor(argb)

fun argbColor(argb: Long): Color = inkColor(argb)

fun hexColor(argb: Long): Color = inkColor(argb)

fun adaptWeight(weight: FontWeight): FontWeight = EinkStyle.fontWeight(weight)

object ThemeColors {
    fun colorOf(argb: Long): Color = inkColor(argb)

    /** The ink colour as its packed Long, as the compiled text calls take it. */
    fun color(argb: Long): Long = inkColor(argb).value.toLong()
}

/** The same colours as the compiled screens pass them: Compose Color's packed value as a Long. */
object AppColors {
    fun color(argb: Long): Long = inkColor(argb).value.toLong()

    fun fromArgb(argb: Long): Long = inkColor(argb).value.toLong()
}

object Colors {
    fun fromArgb(argb: Long): Long = inkColor(argb).value.toLong()
}
