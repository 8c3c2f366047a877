/*
 * Builds a context whose configuration carries the language and font scale chosen in preferences,
 * with system settings as the fallback. The locale is picked first and applied through the setter
 * that suits the API level. The font scale is applied next. The adjusted configuration is then
 * turned into a new context. The resources' own configuration object is changed in place before
 * the copy is made.
 */
package io.legado.app.base

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import io.legado.app.utils.getPrefInt
import io.legado.app.utils.getPrefString
import io.legado.app.utils.sysConfiguration
import java.util.Locale

object LocaleWrapper {

    fun createLocalizedContext(context: Context): Context {
        val res = context.resources
        val configuration = res.configuration
        val language = context.getPrefString("language")

        // Codes other than zh, tw and en, including an unset preference, take the system's first
        // locale.
        val selectedLocale = when (language) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "tw" -> Locale.TRADITIONAL_CHINESE
            "en" -> Locale.ENGLISH
            else -> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    sysConfiguration.locales[0]
                } else {
                    @Suppress("DEPRECATION")
                    sysConfiguration.locale
                }
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            configuration.setLocale(selectedLocale)
            val localeList = LocaleList(selectedLocale)
            configuration.setLocales(localeList)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = selectedLocale
        }
        // The preference stores tenths. For example, 12 gives 1.2, which is kept, while 0 or 20
        // give 0.0 or 2.0, which fall outside 0.8–1.6 and so use the system scale.
        val fontScale = context.getPrefInt("fontScale") / 10f
        configuration.fontScale = if (fontScale in 0.8f..1.6f) fontScale else sysConfiguration.fontScale

        return context.createConfigurationContext(configuration)
    }
}
