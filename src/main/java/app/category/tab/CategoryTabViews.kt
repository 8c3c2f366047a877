package app.category.tab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.ui.CategoryItem
import app.home.ui.PageList

/**
 * The read tab's category tabs (ReadScreens' PageList and its CategoryItem labels) as the compiled
 * restart lambdas call them, with an explicit composer; [itemSpacing] is the row's fixed spacing.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object CategoryTabViews {
    fun CategoryTabs(tabs: List<String>, selectedIndex: Int, itemSpacing: Float, onTabSelected: (Int, String) -> Unit, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { PageList(tabs, selectedIndex, onTabSelected) } as (Composer, Int) -> Unit)(composer, 0)

    fun CategoryLabel(text: String, isSelected: Boolean, itemSpacing: Float, onClick: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable { CategoryItem(text, isSelected, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}
