package app.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.ui.CategoryItem
import cn.belvolix.data.CategoryItem as CategoryData
import vip.rememberVipState

/** The category pages' compiled calls, joined to their source-level composables. */
object CategoryViews {
    /** vip.rememberVipState(reload) with the caller's composer: the read gate (true means blocked). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun rememberAction(reload: () -> Unit, composer: Composer, changed: Int): (Any?) -> Any =
        (@Composable { rememberVipState(reload) } as (Composer, Int) -> (Any?) -> Any)(composer, 0)

    /**
     * A second-level category's tab label (CategoryItemContent's kind 1): its name, drawn as the
     * read tab's other labels (ReadScreens' CategoryItem); [spacing] is the row's fixed spacing.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun CategoryTitleItem(item: CategoryData, spacing: Float, selected: Boolean, onClick: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable { CategoryItem(item.name.orEmpty(), selected, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}
