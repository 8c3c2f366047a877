/*
 * Lazily reads defaultData/txtTocRule.json and parses it with GSON into a list of TxtTocRule,
 * computed once on first access.
 */
package io.legado.app.help

import android.support.v4.media.session.b_2
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.TxtTocRule
import io.legado.app.utils.GSON
import java.io.File

val txtTocRulesLazy = lazy {
    val json =
        String(
            b_2.F().assets.open("defaultData" + File.separator + "txtTocRule.json")
                .use { it.readBytes() }
        )
    // A failed or null parse yields an empty list, but a failed asset read throws.
    return@lazy runCatching {
        GSON.fromJson<Any>(
            json,
            TypeToken.getParameterized(List::class.java, TxtTocRule::class.java).type
        ) as List<TxtTocRule>
    }.getOrNull() ?: emptyList()
}
