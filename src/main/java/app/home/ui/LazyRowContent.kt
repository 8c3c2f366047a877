/*
 * Fills a lazy list scope with one entry per tab string. Each entry is a TabItemContent, wrapped
 * by composableLambdaInstance, which reads its label by index and marks the selected one. Clicks
 * go back through onTabSelected.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyRowContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val itemSpacing: Float,
    private val onTabSelected: (Int, String) -> Unit,
    private val changedFlags: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        val tabs = this.tabs
        // The item count is tabs.size, so an empty list adds nothing. Each index from 0 until
        // tabs.size reaches TabItemContent, which reads tabs[index].
        lazyListScope.items(
            tabs.size,
            null,
            J.f_2(5, tabs),
            composableLambdaInstance(
                -1091073711,
                true,
                TabItemContent(tabs, selectedIndex, itemSpacing, onTabSelected, changedFlags),
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
