/*
 * Wraps one category entry in a lambda that draws it later. A String is drawn by
 * CategoryTabViews.CategoryLabel and a CategoryItem by CategoryViews.CategoryTitleItem. The
 * constructor used fixes the branch, and invoke forwards the stored spacing, selection, callback
 * and change flags.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.category.CategoryViews
import app.category.tab.CategoryTabViews
import cn.belvolix.data.CategoryItem

/**
 * kind picks the branch in invoke. Only the public constructors set it: 1 for a CategoryItem and 0
 * for a String. Because of that, the casts of item in invoke always match.
 */
class CategoryItemContent private constructor(
    private val kind: Int,
    private val item: Any,
    private val spacing: Float,
    private val selected: Boolean,
    private val onTabSelected: (String) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    constructor(
        item: CategoryItem,
        spacing: Float,
        selected: Boolean,
        onTabSelected: (String) -> Unit,
        changedFlags: Int,
    ) : this(1, item, spacing, selected, onTabSelected, changedFlags)

    /**
     * This constructor takes selected before spacing, the reverse of the CategoryItem one. Both
     * fill the same fields, so only the argument order at call sites differs.
     */
    constructor(
        text: String,
        selected: Boolean,
        spacing: Float,
        onTabSelected: (String) -> Unit,
        changedFlags: Int,
    ) : this(0, text, spacing, selected, onTabSelected, changedFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // changedFlags or 1 sets bit 0, the force bit, so the label is recomposed rather than
            // skipped. The changed argument given to invoke is not read.
            0 -> CategoryTabViews.CategoryLabel(
                item as String,
                selected,
                spacing,
                onTabSelected,
                composer,
                updateChangedFlags(changedFlags or 1),
            )

            else -> CategoryViews.CategoryTitleItem(
                item as CategoryItem,
                spacing,
                selected,
                onTabSelected,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
