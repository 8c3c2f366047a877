package app.search.ui

// The 栏目 tab's grid cell: the category card (cards.SearchCategoryItem).

import androidx.compose.runtime.Composable
import cards.SearchCategoryItem
import cn.belvolix.data.SearchCategory

/** [item] (a SearchCategory); a tap hands (id, name, description, cover) to [onClick]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun CategoryItem(item: Any?, onClick: (String, String, String, String) -> Unit) =
    SearchCategoryItem(item as SearchCategory, onClick as Function4<SearchCategory, String, String, String, Unit>)
