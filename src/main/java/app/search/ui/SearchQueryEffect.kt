/*
 * Runs the view model search for the query and can only be called from a coroutine.
 */
package app.search.ui

import cn.belvolix.viewmodel.search.SearchCategoryListViewModel

suspend fun SearchQueryEffect(viewModel: SearchCategoryListViewModel, query: String) {
    viewModel.search(query)
}
