/*
 * Renders one lazy-layout entry by index. It works out whether the scope and the index changed,
 * then either skips or calls itemContent with the item at that index and runs a continuation
 * chosen by variant.
 */
package app.agreement

import androidx.compose.runtime.Composer

class IndexedItemsContent(
    private val items: List<Any?>,
    // the content displayed by a specific item
    private val itemContent: (Any, Int, Any?, Composer, Int) -> Unit,
    private val flags: Int,
    private val effectItems: List<Any?>,
    private val loading: Boolean,
    private val canLoadMore: Boolean,
    private val onLoadMore: () -> Unit,
    private val variant: Int
) : Function4<Any, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        itemIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Each argument owns a three-bit slot: 0xe for scope and 0x70 for index. An empty slot
        // means the caller left it open, so the composer is asked; 4 or 32 mark the argument as
        // changed, 2 or 16 as unchanged.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
        }
        // skip when neither the scope nor the index changed
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index stays in range because every builder here passes items.size as the count.
            val item = items[itemIndex]
            val itemDirty = dirty and 0xe or (dirty and 0x70)
            // Variant picks which three bits of flags reach the 0x1c00 slot. Variant 0 takes bits
            // 28-30 (shr 18), 1 takes 0x70 (shl 6), and 2 takes 0xe (shl 9).
            val shiftedFlags = when (variant) {
                0 -> flags shr 18
                1 -> flags shl 6
                else -> flags shl 9
            }
            itemContent(
                scope,
                itemIndex,
                item,
                composer,
                itemDirty and 0x70 or (itemDirty and 0xe) or (shiftedFlags and 0x1c00)
            )

            val effect = when (variant) {
                0 -> PrefetchPageContinuation(loading, canLoadMore, effectItems, itemIndex, onLoadMore, null)
                1 -> PrefetchPageLastContinuation(loading, canLoadMore, effectItems, itemIndex, onLoadMore, null)
                else -> PrefetchPageRetryContinuation(loading, canLoadMore, effectItems, itemIndex, onLoadMore, null)
            }
            // This runs for each composed entry, not only the last one, with effectItems.size as
            // the final argument.
            S.r_2.e(effect, composer, effectItems.size)
        }
    }
}
