package components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.agreement.ProtocolLinkAction
import app.ui.components.UiHelpers
import cn.belvolix.data.SearchAllResponse

/**
 * Lazy-list item for the category section of the combined search results (a Compose LazyItemScope item):
 * the categories with the response's category total; "更多" hands the category tab (4) to [onShowMore].
 */
@Suppress("UNCHECKED_CAST")
class SourceResultsItem(
    private val items: List<*>,
    private val response: SearchAllResponse,
    private val onRetry: Function0<*>,
    private val onPick: Function4<*, *, *, *, *>,
    private val onShowMore: Function1<*, *>,
    private val changedFlags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        UiHelpers.CategoryList(
            items,
            response.categories?.total ?: 0,
            ProtocolLinkAction(onShowMore as (Any?) -> Unit, 16),
            onPick as (Any?, Any?, Any?, Any?) -> Unit,
            onRetry as () -> Unit,
            composer,
            0,
            0,
        )
    }
}
