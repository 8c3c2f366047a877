// The app's own theme pieces under their shrunk names: d_2.c is the e-ink aware colour
// (theme.inkColor) as a packed Compose Color, b_2.d the app's text font family.
package B3

import androidx.compose.ui.text.font.FontFamily
import theme.appFontFamily
import theme.inkColor

object d_2 {
    @JvmStatic fun c(argb: Long): Long = inkColor(argb).value.toLong()
}

object b_2 {
    @JvmField val d: FontFamily = appFontFamily
}
