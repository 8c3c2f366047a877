/*
 * Renders one Book row inside a swipe-refresh list as a composable, picking between an item with
 * actions and a plain item by the book's contentType. The callbacks are fixed at construction and
 * shared by every invocation. For contentType 3, the click callback is wrapped in an
 * ItemCallbackAdapter that is remembered across recompositions. Otherwise, a StateActionLambda
 * that bundles the header, long-click and click callbacks is built on each call.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import app.books.ItemCallbackAdapter
import app.reader.ui.StateActionLambda
import app.ui.header.SectionHeaderWrapper
import app.ui.refresh.SwipeRefreshHeaderScope
import cn.belvolix.data.Book
import kotlin.jvm.internal.Lambda

class SwipeHeaderLambda(
    @JvmField val onItemClick: Function1<*, *>,
    index: Int,
    @JvmField val onRetryClick: Function1<*, *>,
    @JvmField val onLoadMore: Function1<*, *>,
    @JvmField val onHeaderAction: Function3<*, *, *, *>,
    @JvmField val onItemLongClick: Function1<*, *>
) : Lambda<Unit>(5), Function5<SwipeRefreshHeaderScope, Int, Book, Composer, Int, Unit> {
    override fun invoke(
        header: SwipeRefreshHeaderScope,
        index: Int,
        item: Book,
        composer: Composer,
        changed: Int
    ) {
        // The row is skipped only when the masked changed flags equal 128 and the composer is
        // skipping; otherwise it is recomposed.
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val onItemClick = this.onItemClick
            if (item.contentType == 3) {
                composer.startReplaceableGroup(-1473130669)
                composer.startReplaceableGroup(1157296644)
                // The click adapter is only recreated when the callback changes.
                val callbackChanged = composer.changed(onItemClick)
                var callback = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, so the first composition
                // always creates the adapter.
                if (callbackChanged || callback === Composer.Empty) {
                    callback = ItemCallbackAdapter(onItemClick, 2)
                    composer.updateRememberedValue(callback)
                }
                composer.endReplaceableGroup()
                SectionHeaderWrapper.bookItemWithActions(
                    "",
                    item,
                    callback as Function1<*, *>,
                    onRetryClick,
                    onLoadMore,
                    composer,
                    (0 shl 3) or 6
                )
            } else {
                composer.startReplaceableGroup(-1473130228)
                val onClick = StateActionLambda(item, onHeaderAction, onItemLongClick, onItemClick)
                SectionHeaderWrapper.bookItem(
                    "",
                    item,
                    onClick,
                    composer,
                    (0 shl 3) or 6
                )
            }
            // Closes whichever outer group the branch opened; the contentType 3 branch already
            // closed its inner remember group earlier.
            composer.endReplaceableGroup()
        }
    }

}
