// Joins androidx.compose.ui.text.intl (1.7.6): LocaleList (c_2) with its locales (a), its first locale
// (d) and the current list (e_2.a.b()), and Locale with its platform locale (a). In 1.7.6 a Locale
// wraps java.util.Locale itself, so the platform wrapper (a_2) is java.util.Locale.
package O0

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList

typealias c_2 = LocaleList
typealias a_2 = java.util.Locale

val LocaleList.a: List<Locale> get() = localeList
fun LocaleList.d(): Locale = get(0)
val Locale.a: java.util.Locale get() = platformLocale
val java.util.Locale.a: java.util.Locale get() = this

/** The platform's locale delegate: a.b() is the current locale list. */
object e_2 {
    @JvmField val a = LocaleList.Companion
}

fun LocaleList.Companion.b(): LocaleList = current
