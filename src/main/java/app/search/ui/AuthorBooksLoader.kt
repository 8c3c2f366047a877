/*
 * A suspend function that, when run in a coroutine scope, calls loadPage on the view model with 15
 * and the author id.
 */
package app.search.ui

import cn.belvolix.viewmodel.search.AuthorBooksViewModel
import kotlinx.coroutines.CoroutineScope

class AuthorBooksLoader(
    val viewModel: AuthorBooksViewModel,
    val authorId: String,
    val keyword: String,
    val sortKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only authorId survives filterNotNull, so one vararg element is passed.
        val args = arrayOfNulls<String>(2)
        args[0] = authorId
        args[1] = null
        viewModel.loadPage(15, *args.filterNotNull().toTypedArray())
    }
}
