/*
 * When invoked, dispatches by kind to loadPage (0), refresh (1) or loadMore (any other kind) on
 * SearchAuthorListViewModel with 15 and the author id, and returns Unit in every case.
 */
package app.search.ui

import cn.belvolix.viewmodel.search.SearchAuthorListViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AuthorListRefreshAction(
    val authorId: String,
    val viewModel: SearchAuthorListViewModel,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // An empty author id makes this a no-op, though Unit is still returned; each
                // branch repeats the same guard.
                if (authorId.length > 0) {
                    val model = viewModel
                    model.loadPage(15, authorId)
                }
                return Unit
            }
            1 -> {
                if (authorId.length > 0) {
                    val model = viewModel
                    model.refresh(15, authorId)
                }
                return Unit
            }
            else -> {
                if (authorId.length > 0) {
                    val model = viewModel
                    model.loadMore(15, authorId)
                }
                return Unit
            }
        }
    }
}
