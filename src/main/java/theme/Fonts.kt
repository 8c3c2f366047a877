package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import cn.belvolix.R

// The screens' font families (Compose FontFamily over the app's res/font files):
// titles in the medium weight, body text and tags in the regular one.

val TitleFontFamily: FontFamily = FontFamily(Font(R.font.noto_sans_sc_medium))

val BodyFontFamily: FontFamily = FontFamily(Font(R.font.noto_sans_sc_regular))

val TagFontFamily: FontFamily = BodyFontFamily

/** The app's default text font. */
val appFontFamily: FontFamily = BodyFontFamily

@JvmField
val AppFontFamily: FontFamily = appFontFamily

/** The same families grouped, as the decompiled screens read them. */
object AppFonts {
    val titleFont: FontFamily get() = TitleFontFamily
    val bodyFont: FontFamily get() = BodyFontFamily
    val textFontFamily: FontFamily get() = BodyFontFamily
}

/** Called as a function by some screens. */
fun appFontFamily(): FontFamily = appFontFamily

val MediumFontFamily: FontFamily = TitleFontFamily

val RegularFontFamily: FontFamily = BodyFontFamily

val LabelFontFamily: FontFamily = BodyFontFamily

/** Main text (regular) and headings (medium) of the VIP and search screens. */
val PrimaryFontFamily: FontFamily = BodyFontFamily

val SecondaryFontFamily: FontFamily = TitleFontFamily
