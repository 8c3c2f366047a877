package tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.ui.CategoryItem
import app.home.ui.PageList
import cn.belvolix.data.CategoryItem as CategoryData

// The second-level category tabs as CategoryListLambda calls them, with an explicit composer: each
// category by its name, drawn as the read tab's labels (ReadScreens' CategoryItem and PageList).

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CategoryItemTab(item: CategoryData, selected: Boolean, onClick: (CategoryData) -> Unit, composer: Composer, changed: Int) =
    (@Composable { CategoryItem(item.name.orEmpty(), selected) { onClick(item) } } as (Composer, Int) -> Unit)(composer, 0)

/** The row of [items] (categories); a tap hands on its index and category. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CategoryItemTabRow(items: List<*>, selected: Int, onSelect: (Int, Any) -> Unit, composer: Composer, changed: Int) =
    (@Composable {
        PageList(items.map { (it as CategoryData).name.orEmpty() }, selected) { index, _ -> onSelect(index, items[index] as CategoryData) }
    } as (Composer, Int) -> Unit)(composer, 0)
