package app.ui.actions

import androidx.compose.runtime.Composable
import app.search.ui.AuthorItem
import cn.belvolix.data.SearchAuthor

/**
 * Kind 14 opens an author's books from (authorId, name, avatar). Search lists take it as their
 * author row: the author's row, whose tap opens that author's books (nothing without an id).
 */
val ComposeLambda.authorRow: @Composable (SearchAuthor) -> Unit
    get() = { author -> AuthorItem(author) { author.userId?.let { invoke(it, author.userName, author.avatar) } } }
