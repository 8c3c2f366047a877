/*
 * Lazy-list item content for the author section of search results. Unless Compose lets it skip, it
 * remembers a "more" action built from showRecommendations with code 14, then hands the author
 * items, their total and the author-click callback to UiHelpers.AuthorList.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.agreement.ProtocolLinkAction
import app.ui.components.UiHelpers
import cn.belvolix.data.SearchAllResponse

class AuthorSectionItem(
    private val items: List<*>,
    private val response: SearchAllResponse,
    private val onAuthorClick: ((String?, String?, String?) -> Unit)?,
    private val showRecommendations: (Int) -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the masked changed bits equal 16 and the composer allows skipping, which
        // leaves the last output in place.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A response with no authors block counts as a total of zero.
            val total = response.authors?.total ?: 0
            // Remembers the "more" action, keyed on the callback.
            composer.startReplaceableGroup(1157296644)
            val keyChanged = composer.changed(showRecommendations)
            var onMore = composer.rememberedValue()
            if (keyChanged || onMore === Composer.Empty) {
                onMore = ProtocolLinkAction(showRecommendations as (Any?) -> Unit, 14)
                composer.updateRememberedValue(onMore)
            }
            composer.endReplaceableGroup()
            // Forwards the parent's changed bits for the author click callback.
            val flags = ((changedFlags shr 18) and 0x380) or 8
            UiHelpers.AuthorList(
                items,
                total,
                onAuthorClick,
                onMore as () -> Unit,
                composer,
                flags,
                0,
            )
        }
    }
}
