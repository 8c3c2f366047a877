package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** One tab of the read tab's category row (ReadScreens' CategoryItem) as TabContentLambda calls it, with an explicit composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CategoryTab(text: String, selected: Boolean, onClick: (String) -> Unit, composer: Composer, changed: Int) =
    (@Composable { CategoryItem(text, selected, onClick) } as (Composer, Int) -> Unit)(composer, 0)

/** The read tab's category row (ReadScreens' PageList) as CategoryListLambda's kind 0 restarts it. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CategoryTabRow(items: List<String>, selected: Int, onSelect: (Int, Any) -> Unit, composer: Composer, changed: Int) =
    (@Composable { PageList(items, selected, onSelect) } as (Composer, Int) -> Unit)(composer, 0)
