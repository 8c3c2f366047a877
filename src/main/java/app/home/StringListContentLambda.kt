/*
 * A Composer callback that draws a titled group of strings: variants 0 and 1 both call
 * AppUtils.TagGroup, and any other variant calls HotSearchSection. Each gets text, items and
 * content, plus changed with its force bit set; flags is ignored.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.support.AppUtils
import app.search.ui.SearchScreenKt
import kotlin.jvm.internal.Lambda

class StringListContentLambda(
    val text: String,
    val items: List<String>,
    val content: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> AppUtils.TagGroup(text, items, content, composer, updateChangedFlags(changed or 1))
            1 -> AppUtils.TagGroup(text, items, content, composer, updateChangedFlags(changed or 1))
            else -> SearchScreenKt.HotSearchSection(text, items, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
