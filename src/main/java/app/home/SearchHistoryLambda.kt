/*
 * A Composer callback that lays out one row per element of items and skips all rows when the
 * composer reports nothing changed. Variants 0 and 1 treat items as strings and pair each with
 * j_2.r("#", text) in a SettingsRow or an ActionButtonRow. Variant 2 shows a HistoryChip for each
 * SearchHistory's searchValue. Any other variant shows a SuggestionItem per string. An empty list
 * draws nothing.
 */
package app.home

import androidx.compose.runtime.Composer
import app.support.AppUtils
import app.search.ui.SearchScreenKt
import app.typeutil.TypeSystemHelpers
import io.legado.app.data.entities.SearchHistory
import androidx.constraintlayout.widget.j_2
import kotlin.jvm.internal.Lambda

class SearchHistoryLambda(
    val items: List<*>,
    val changed: Int,
    val variant: Int,
    val content: Function1<*, *>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip this group
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (text in items as List<String>) {
                        val tagText = j_2.r("#", text)
                        // Every row gets the same changed bits; here bits 7-9 are kept in place.
                        AppUtils.SettingsRow(tagText, text, content, composer, changed and 0x380)
                    }
                }
            }
            1 -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (text in items as List<String>) {
                        val tagText = j_2.r("#", text)
                        // The changed bits are shifted by 3 and then masked, so 0x1c00 becomes
                        // 0x380.
                        TypeSystemHelpers.ActionButtonRow(tagText, text, content, composer, (changed shr 3) and 0x380)
                    }
                }
            }
            2 -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (history in items as List<SearchHistory>) {
                        // Shifting by 6 and masking with 0x70 keeps only the original bits 10-12,
                        // moved down to bits 4-6.
                        SearchScreenKt.HistoryChip(history.searchValue, content, composer, (changed shr 6) and 0x70)
                    }
                }
            }
            else -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (text in items as List<String>) {
                        // Shifting by 3 and masking with 0x70 keeps the original bits 7-9, moved
                        // down to bits 4-6.
                        SearchScreenKt.SuggestionItem(text, content, composer, (changed shr 3) and 0x70)
                    }
                }
            }
        }
    }
}
