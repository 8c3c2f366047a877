package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** One tab of the read tab's category row (ReadScreens' CategoryItem) as TabContentLambda calls it, with an explicit composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CategoryTab(text: String, selected: Boolean, onClick: (String) -> Unit, composer: Composer, changed: Int) =
    (@Composable { CategoryItem(text, selected, onClick) } as (Composer, Int) -> Unit)(composer, 0)
