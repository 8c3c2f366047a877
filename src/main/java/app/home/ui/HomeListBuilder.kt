/*
 * Builds the home lazy list on each invoke: a top item or, on e-ink devices, a book-list section,
 * then a tag block and one item per second-level category. The last two are added only when the
 * current home data holds those lists.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.home2.HomeUiState
import app.ui.actions.IntentFactory
import app.ui.list.ListItemSpan
import app.ui.list.ReaderHostTagBlock
import cn.belvolix.base.DeviceUtils
import kotlinx.coroutines.CoroutineScope

class HomeListBuilder(
    private val scrollState: LazyListState,
    private val tagState: MutableIntState,
    private val columnCount: Int,
    private val sectionList: List<Any>,
    private val scope: CoroutineScope,
    private val sectionState: MutableIntState,
    private val homeState: State<HomeUiState>,
    private val onOpenTag: Function1<Any, Unit>,
    private val bannerState: Function1<Int, Unit>,
    private val onOpenSection: Function1<Any, Unit>,
    private val onOpenWeb: Function4<Int, Int, Any, Map<String, Any>, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The second check is the negation of the first, so while the device answer stays the same
        // a build adds the top item or the e-ink section, never both.
        if (!DeviceUtils.isEinkDevice()) {
            IntentFactory.addItem(lazyColumn, null, HomeListSingletons.topItem, 3)
        }
        if (DeviceUtils.isEinkDevice()) {
            val listScope = scope
            val state = scrollState
            val count = columnCount
            val list = sectionList
            // The e-ink section content gets the scroll state, the tag and section int states, the
            // column count and the section list, and is wrapped once more before being added.
            val content = BookListItemContentCompat(state, tagState, count, list, listScope, sectionState, 1)
            val wrapper = ContentWrapper(composableLambdaInstance(1978627330, true, content), 1)
            IntentFactory.addSection(lazyColumn, composableLambdaInstance(-1208745639, true, wrapper))
        }
        val uiState = homeState
        // A null homeData skips both the tag block here and the category items below, since both
        // read homeData.
        val localHomeData = uiState.value.homeData
        if (localHomeData != null) {
            val tagList = localHomeData.tagList
            if (tagList != null) {
                val tagBlock = ReaderHostTagBlock(tagList, onOpenTag, columnCount)
                IntentFactory.addItem(lazyColumn, null, composableLambdaInstance(621459521, true, tagBlock), 3)
            }
        }
        val homeData = uiState.value.homeData
        if (homeData != null) {
            val showBookCategorySecondList = homeData.showBookCategorySecondList
            if (showBookCategorySecondList != null) {
                val size = showBookCategorySecondList.size
                // With four entries, size 4 gives items at indices 0 to 3, each drawn by
                // CategorySectionLambda over the same list. The key is null, so items are keyed by
                // position, and the ListItemSpan fills the contentType slot of items.
                val span = ListItemSpan(6, showBookCategorySecondList)
                val section = CategorySectionLambda(
                    showBookCategorySecondList,
                    bannerState,
                    onOpenSection,
                    onOpenTag,
                    columnCount,
                    onOpenWeb
                )
                @Suppress("UNCHECKED_CAST")
                lazyColumn.items(
                    size,
                    null,
                    span,
                    composableLambdaInstance(-1091073711, true, section) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
        return Unit
    }
}
