package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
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
    val titleFamily: FontFamily get() = TitleFontFamily
    val bodyFamily: FontFamily get() = BodyFontFamily
    val labelFamily: FontFamily get() = BodyFontFamily
    val body: FontFamily get() = BodyFontFamily
    val bodyFontFamily: FontFamily get() = BodyFontFamily
    val fontFamily: FontFamily get() = BodyFontFamily
    val defaultFontFamily: FontFamily get() = BodyFontFamily
    val subtitleFontFamily: FontFamily get() = BodyFontFamily
    val headingFontFamily: FontFamily get() = TitleFontFamily
    val primary: FontFamily get() = PrimaryFontFamily
    val secondary: FontFamily get() = SecondaryFontFamily
}

/** Called as a function by some screens. */
fun appFontFamily(): FontFamily = appFontFamily

val MediumFontFamily: FontFamily = TitleFontFamily

val RegularFontFamily: FontFamily = BodyFontFamily

val LabelFontFamily: FontFamily = BodyFontFamily

/** Main text (regular) and headings (medium) of the VIP and search screens. */
val PrimaryFontFamily: FontFamily = BodyFontFamily

val SecondaryFontFamily: FontFamily = TitleFontFamily

val ButtonFontFamily: FontFamily = TitleFontFamily

@get:JvmName("getBodyFontFamilyLower")
val bodyFontFamily: FontFamily = BodyFontFamily

val captionFontFamily: FontFamily = BodyFontFamily

val tabFontFamily: FontFamily = TitleFontFamily

/** The families under other holder names (the compiled screens read them as FontListFontFamily). */
object Fonts {
    val family: FontListFontFamily get() = BodyFontFamily as FontListFontFamily
    val titleFamily: FontFamily get() = TitleFontFamily
    val bodyFamily: FontFamily get() = BodyFontFamily
}

object AppFont {
    val family: FontFamily get() = BodyFontFamily
}

/** Fonts the search screen reads beside its colours. */
object ColorTokens {
    val primaryFontFamily: FontFamily get() = PrimaryFontFamily
    val secondaryFontFamily: FontFamily get() = SecondaryFontFamily
}

val ProfileFontFamily: FontFamily = BodyFontFamily

val smallFontFamily: FontFamily = BodyFontFamily

/** The song list's header, title and subtitle. */
val SongHeaderFont: FontFamily = TitleFontFamily

val SongTitleFont: FontFamily = TitleFontFamily

val SongSubtitleFont: FontFamily = BodyFontFamily
