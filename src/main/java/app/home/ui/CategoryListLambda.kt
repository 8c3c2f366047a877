/*
 * Composable content lambda whose kind picks the work. Kinds 0 and 2 forward the list, selected
 * index and callback to CategoryTabRow or CategoryItemTabRow. Kind 1 draws a CategoryItemTab for
 * each remaining category item and gives each tab a remembered click adapter. The two public
 * constructors decide which fields hold what, so each field's meaning depends on the kind.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import cn.belvolix.data.CategoryItem
import tabs.CategoryItemTab
import tabs.CategoryItemTabRow

/**
 * Kinds 0 and 2 recompose a tab row; kind 1 draws the category item tabs after the first [count] items.
 * For kinds 0 and 2, [count] holds the selected index and [selectedIndex] the changed flags.
 */
class CategoryListLambda private constructor(
    private val kind: Int,    private val items: List<*>,    private val count: Int,    private val selectedIndex: Int,    private val onItemSelected: (Int, Any) -> Unit,) : (Any?, Any?) -> Unit {

    /**
     * Fixes kind to 1 and keeps count and selectedIndex as given; changed is not stored.
     */
    constructor(items: List<*>, count: Int, selectedIndex: Int, onItemSelected: (Int, Any) -> Unit, changed: Int) :
        this(1, items, count, selectedIndex, onItemSelected)

    /**
     * Argument order shifts here: selectedIndex lands in the count field and changed in the
     * selectedIndex field.
     */
    constructor(items: List<*>, selectedIndex: Int, onItemSelected: (Int, Any) -> Unit, changed: Int, kind: Int) :
        this(kind, items, selectedIndex, changed, onItemSelected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val changed = changedArg as Number
        when (kind) {                0 -> {
                CategoryTabRow(items as List<String>, count, onItemSelected, composer, updateChangedFlags(selectedIndex or 1))
            }                1 -> {
                // Skips the whole group only when the flags mark the arguments as unchanged and
                // the composer allows it. For example, changed = 2 gives 2 and 11 = 2, so it can
                // skip; changed = 3 gives 3 and does not.
                if ((changed.toInt() and 0b1011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var index = 0
                    // Indices restart at 0 after the drop. With five items and count 2, elements 2
                    // to 4 are drawn as itemIndex 0 to 2, and selectedIndex 1 marks original
                    // element 3. The callback receives the relative index.
                    for (element in items.drop(count)) {
                        val itemIndex = index++
                        val item = element as CategoryItem
                        val selected = itemIndex == selectedIndex
                        // The adapter is cached in the composer and rebuilt only when the index or
                        // callback has changed or nothing has been stored yet. This keeps the same
                        // click object across recompositions.
                        composer.startReplaceableGroup(511388516)
                        val callbackChanged = composer.changed(onItemSelected)
                        val invalid = composer.changed(itemIndex) or callbackChanged
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = CategoryClickAdapter(onItemSelected, itemIndex, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        CategoryItemTab(item, selected, onClick as (CategoryItem) -> Unit, composer, 0)
                    }
                }
            }                else -> {
                CategoryItemTabRow(items, count, onItemSelected, composer, updateChangedFlags(selectedIndex or 1))
            }        }
    }
}
