/*
 * Fills a LazyListScope with a header, then either the keyed item rows plus an optional load-more
 * footer, or an empty-state entry. Each slot is wrapped as a composable lambda with a fixed group
 * key. The header, footer and empty slots share one flags word, and ItemContentWrapper's variant
 * decides which three bits each of them receives.
 */
package app.agreement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyColumnBuilder(
    private val items: List<Any?>,
    private val showEmpty: Boolean,
    private val key: ((Int, Any?) -> Any)?,
    private val contentType: (Int, Any?) -> Any?,
    private val loading: Boolean,
    private val footerEnabled: Boolean,
    private val canLoadMore: Boolean,
    private val header: (Composer, Int) -> Unit,
    private val flags: Int,
    private val emptyContent: (Composer, Int) -> Unit,
    private val itemContent: (Any, Int, Any?, Composer, Int) -> Unit,
    private val itemFlags: Int,
    private val onLoadMore: () -> Unit,
    private val footer: (Composer, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // The header is always emitted first. Variant 2 shifts flags right by 15, so bits
            // 16-18 reach the header.
            item(
                content = composableLambdaInstance(
                    -1114401438,
                    true,
                    ItemContentWrapper(header, flags, 2)
                ) as @Composable LazyItemScope.() -> Unit
            )

            if (!items.isNullOrEmpty()) {
                // A null key leaves the lazy list to its default position-based keys. contentType
                // is always resolved per index through ItemKeyProvider.
                items(
                    count = items.size,
                    key = key?.let { k -> ItemKeyProvider(k, items) },
                    contentType = ItemKeyProvider(contentType, items),
                    itemContent =
                        composableLambdaInstance(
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
                                1
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The footer appears only when nothing is loading, the footer is enabled and more
                // pages exist. For example, three items with loading false and both flags true
                // give five entries: header, three rows and footer.
                if (!loading && footerEnabled && canLoadMore) {
                    item(
                        content = composableLambdaInstance(
                            912419779,
                            true,
                            ItemContentWrapper(footer, flags, 4)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
            } else if (showEmpty) {
                // This branch is reached only for an empty list. With showEmpty false, the list
                // holds just the header.
                item(
                    content = composableLambdaInstance(
                        -1255175636,
                        true,
                        ItemContentWrapper(emptyContent, flags, 3)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
