/*
 * Fills either a LazyListScope or a LazyStaggeredGridScope, chosen by variant, with the same
 * three-part layout: a header, one entry per item and a load-more footer. Unlike
 * LazyColumnBuilder, it emits the item range even when the list is empty and has no empty-state
 * entry. Both branches pass distinct variant numbers so that ItemContentWrapper and
 * IndexedItemsContent pick matching flag bits.
 */
package app.agreement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyColumnContent(
    private val items: List<Any?>,
    private val key: ((Int, Any?) -> Any)?,
    private val contentType: (Int, Any?) -> Any?,
    private val loading: Boolean,
    private val footerEnabled: Boolean,
    private val canLoadMore: Boolean,
    private val header: (Composer, Int) -> Unit,
    private val flags: Int,
    private val itemContent: (Any, Int, Any?, Composer, Int) -> Unit,
    private val itemFlags: Int,
    private val onLoadMore: () -> Unit,
    private val footer: (Composer, Int) -> Unit,
    // 0 builds a lazy list, anything else a staggered grid
    private val variant: Int
) : Function1<Any, Unit> {
    override fun invoke(scope: Any) {
        if (variant == 0) {
            // The cast throws ClassCastException if variant and the actual scope type disagree.
            val lazyListScope = scope as LazyListScope
            // The cast works because a composable LazyItemScope extension lambda compiles to a
            // function of receiver, Composer and Int, which is ItemContentWrapper's Function3
            // shape. Variant 0 shifts flags by 15.
            lazyListScope.item(
                content = composableLambdaInstance(
                    831640381,
                    true,
                    ItemContentWrapper(header, flags, 0)
                ) as @Composable LazyItemScope.() -> Unit
            )

            // IndexedItemsContent variant 0 takes bits 28-30 of itemFlags for its item slot. With
            // zero items the range adds nothing, and only the header and possibly the footer
            // remain.
            lazyListScope.items(
                count = items.size,
                key = key?.let { k -> ItemKeyProvider(k, items) },
                contentType = ItemKeyProvider(contentType, items),
                itemContent = composableLambdaInstance(
                    -1091073711,
                    true,
                    IndexedItemsContent(
                        items,
                        itemContent,
                        itemFlags,
                        items,
                        loading,
                        canLoadMore,
                        onLoadMore,
                        0
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )

            // The footer is hidden while loading, when it is disabled, or when no further page
            // exists.
            if (!loading && footerEnabled && canLoadMore) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        1332078786,
                        true,
                        ItemContentWrapper(footer, flags, 1)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        } else {
            val gridScope = scope as LazyStaggeredGridScope
            // Variant 5 takes the same shift-by-15 branch as the list header's variant 0.
            gridScope.item(
                content = composableLambdaInstance(
                    1588976073,
                    true,
                    ItemContentWrapper(header, flags, 5)
                ) as @Composable LazyStaggeredGridItemScope.() -> Unit
            )

            // Grid rows use IndexedItemsContent variant 2, so itemFlags bits 1-3 (mask 0xe,
            // shifted left by 9) feed the item slot. No span function is passed.
            gridScope.items(
                count = items.size,
                key = key?.let { k -> ItemKeyProvider(k, items) },
                contentType = ItemKeyProvider(contentType, items),
                span = null,
                itemContent = composableLambdaInstance(
                    284833944,
                    true,
                    IndexedItemsContent(
                        items,
                        itemContent,
                        itemFlags,
                        items,
                        loading,
                        canLoadMore,
                        onLoadMore,
                        2
                    )
                ) as @Composable LazyStaggeredGridItemScope.(Int) -> Unit
            )

            if (!loading && footerEnabled && canLoadMore) {
                // Variant 6 falls to ItemContentWrapper's default branch and shifts flags by 9,
                // like the list footer's variant 1.
                gridScope.item(
                    content = composableLambdaInstance(
                        -571073266,
                        true,
                        ItemContentWrapper(footer, flags, 6)
                    ) as @Composable LazyStaggeredGridItemScope.() -> Unit
                )
            }
        }
    }
}
