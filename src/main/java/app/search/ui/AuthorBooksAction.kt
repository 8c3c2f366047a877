/*
 * Holds a view model and an author id. When invoked, it calls loadPage for kind 0, refresh for
 * kind 1 and loadMore for any other kind on AuthorBooksViewModel, always with 15 and the author
 * id, and returns Unit.
 */
package app.search.ui

import cn.belvolix.viewmodel.search.AuthorBooksViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AuthorBooksAction(
    val viewModel: AuthorBooksViewModel,
    val authorId: String,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The second slot stays null and filterNotNull drops it, so the vararg receives
                // exactly one element, authorId.
                val args = arrayOfNulls<String>(2)
                args[0] = authorId
                args[1] = null
                viewModel.loadPage(15, *args.filterNotNull().toTypedArray())
                return Unit
            }
            1 -> {
                val args = arrayOfNulls<String>(2)
                args[0] = authorId
                args[1] = null
                viewModel.refresh(15, *args.filterNotNull().toTypedArray())
                return Unit
            }
            else -> {
                val args = arrayOfNulls<String>(2)
                args[0] = authorId
                args[1] = null
                viewModel.loadMore(15, *args.filterNotNull().toTypedArray())
                return Unit
            }
        }
    }
}
