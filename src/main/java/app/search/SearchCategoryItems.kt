package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cards.SearchCategoryItem
import cn.belvolix.data.SearchCategory

/** The search page's category card (cards.SearchCategoryItem) as the compiled slots call it, with their composer. */
object SearchCategoryItems {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun categoryItem(category: SearchCategory, onClick: (Any?, Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int) =
        (@Composable { SearchCategoryItem(category, onClick as Function4<SearchCategory, String, String, String, Unit>) } as (Composer, Int) -> Unit)(composer, 0)
}
