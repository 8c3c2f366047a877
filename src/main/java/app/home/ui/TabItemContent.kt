/*
 * Draws a single tab label in the lazy tab list. It takes the label at the item's index and marks
 * it selected when the index equals selectedIndex. Its click callback is remembered per
 * onTabSelected and index, so it is rebuilt only when either changes.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.category.tab.CategoryTabViews

class TabItemContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val itemSpacing: Float,
    private val onTabSelected: (Int, String) -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Slot 0 covers itemScope. If the caller left bits 1 to 3 empty, the composer is asked: 4
        // if it changed, 2 if not.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Slot 1, bits 4 to 6, does the same for index: 32 if it changed, 16 if not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 is 2 + 16 + 128, where 2 and 16 are the unchanged marks set above. Only then, and
        // only while the composer is skipping, is the label left as it was.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = tabs[index]
            val isSelected = index == selectedIndex
            // Boxed so index can be passed to composer.changed as an Any key, alongside
            // onTabSelected.
            val boxedIndex: Any = index
            composer.startReplaceableGroup(511388516)
            val invalid = composer.changed(onTabSelected) or composer.changed(boxedIndex)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = TabClickAction(onTabSelected, index, 1)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // Only bits 7 to 9 of the stored flags pass on. That is slot 2, spacing's position in
            // CategoryLabel's parameters (text, selected, spacing).
            CategoryTabViews.CategoryLabel(
                text,
                isSelected,
                itemSpacing,
                onClick as (String) -> Unit,
                composer,
                changedFlags and 0x380,
            )
        }
    }
}
