@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.platform: the composition locals (l0_2: a LocalConfiguration,
// b LocalContext; F0_2: e LocalDensity, h LocalFontFamilyResolver, k LocalLayoutDirection),
// SoftwareKeyboardController (i1_2, H0_2: a hide, b show), the internal AndroidComposeView (C_2)
// and ViewLayer (r1_2, h its isInvalidated).
package A0

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController

typealias i1_2 = SoftwareKeyboardController
typealias H0_2 = SoftwareKeyboardController
internal typealias C_2 = androidx.compose.ui.platform.AndroidComposeView
internal typealias r1_2 = androidx.compose.ui.platform.ViewLayer

internal val androidx.compose.ui.platform.ViewLayer.h: Boolean get() = isInvalidated

fun SoftwareKeyboardController.a() = hide()
fun SoftwareKeyboardController.b() = show()

object l0_2 {
    @JvmField val a = LocalConfiguration
    @JvmField val b = LocalContext
}

object F0_2 {
    @JvmField val e = LocalDensity
    @JvmField val h = LocalFontFamilyResolver
    @JvmField val k = LocalLayoutDirection
}

/** The API 24 locale helpers of the text layer: g builds an android.os.LocaleList, h wraps one in a LocaleSpan. */
object Z_2 {
    @JvmStatic fun g(locales: Array<java.util.Locale>): android.os.LocaleList = android.os.LocaleList(*locales)
    @JvmStatic fun h(localeList: android.os.LocaleList): Any = android.text.style.LocaleSpan(localeList)
}
