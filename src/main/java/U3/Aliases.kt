// Joins the shrunk search composables of package U3 to the app's own (app.search.ui), called with the
// caller's composer: f_2.b an author's row, O_2.a the author results list.
package U3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.search.ui.AuthorBookInfo
import app.search.ui.AuthorListScreen
import cn.belvolix.data.SearchAuthor
import cn.belvolix.viewmodel.search.SearchAuthorListViewModel

object f_2 {
    /** AuthorBookInfo(authorName, avatarUrl, bookCount, bookTitle). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(authorName: String?, avatarUrl: String?, bookCount: Int, bookTitle: String?, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = { AuthorBookInfo(authorName.orEmpty(), avatarUrl, bookCount, bookTitle) }
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}

object O_2 {
    /** AuthorListScreen(query, viewModel, onItemClick); a null view model comes from Hilt. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(query: String?, viewModel: SearchAuthorListViewModel?, onItemClick: ((Any?, Any?, Any?) -> Any?)?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = {
            AuthorListScreen(query.orEmpty(), viewModel ?: hiltViewModel(), onItemClick as (@Composable (SearchAuthor) -> Unit)?)
        }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }
}
