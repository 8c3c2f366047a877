/*
 * Draws the whole tab row later. invoke calls CategoryTabViews.CategoryTabs with the captured
 * tabs, selection, spacing and callback, plus the stored flags with bit 0 set and defaultFlags
 * unchanged; its own changed argument is ignored.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.category.tab.CategoryTabViews

class CategoryTabsContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val itemSpacing: Float,
    private val onTabSelected: (Int, String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        CategoryTabViews.CategoryTabs(
            tabs,
            selectedIndex,
            itemSpacing,
            onTabSelected,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
