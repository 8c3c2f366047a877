/*
 * Turns an integer action code into one paging call on the search view model, packaged as a
 * no-argument callback.
 */
package app.search.ui

import cn.belvolix.viewmodel.search.SearchCategoryListViewModel

class SearchActionHandler(
    val viewModel: SearchCategoryListViewModel,
    val query: String,
    val action: Int,
) : Function0<Unit> {

    /**
     * Takes query first and builds the same handler as the primary constructor.
     */
    constructor(query: String, viewModel: SearchCategoryListViewModel, action: Int) : this(viewModel, query, action)

    // Actions 0 and 1 always run; 2 to 4 only run for a non-empty query.
    override fun invoke() {
        when (action) {
            0 -> viewModel.refresh(10, query)
            1 -> viewModel.loadMore(10, query)
            2 -> {
                if (query.length > 0) {
                    viewModel.search(query)
                }
            }
            3 -> {
                if (query.length > 0) {
                    viewModel.refresh(10, query)
                }
            }
            else -> {
                if (query.length > 0) {
                    viewModel.loadMore(10, query)
                }
            }
        }
    }
}
