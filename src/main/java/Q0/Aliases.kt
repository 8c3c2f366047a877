// Joins androidx.compose.ui.text.platform.extensions.LocaleListHelperMethods (a_2.a, with a its
// localeSpan). The object is internal to the library; app.ui.locale.LocaleConverter is its copy.
package Q0

import androidx.compose.ui.text.intl.LocaleList
import app.ui.locale.LocaleConverter

object a_2 {
    @JvmField val a = LocaleConverter
}

fun LocaleConverter.a(localeList: LocaleList): Any = localeList.toLocaleList()
