package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.SearchAuthor

/** [AuthorItem] as the compiled author lists call it. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AuthorItem(author: SearchAuthor, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    (@Composable { AuthorItem(author, onClick) } as (Composer, Int) -> Unit)(composer, 0)
