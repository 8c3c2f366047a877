/*
 * Lazily reads defaultData/themeConfig.json and parses it with GSON into a list of
 * ThemeConfig.Config, computed once on first access.
 */
package io.legado.app.help

import android.support.v4.media.session.b_2
import com.google.gson.reflect.TypeToken
import io.legado.app.help.config.ThemeConfig
import io.legado.app.utils.GSON
import java.io.File

val themeConfigsLazy = lazy {
    val json =
        String(
            b_2.F().assets.open("defaultData" + File.separator + "themeConfig.json")
                .use { it.readBytes() }
        )
    // A failed or null parse yields an empty list, but a failed asset read throws.
    runCatching {
        GSON.fromJson<Any>(
            json,
            TypeToken.getParameterized(List::class.java, ThemeConfig.Config::class.java).type
        ) as List<ThemeConfig.Config>
    }.getOrNull() ?: emptyList()
}
