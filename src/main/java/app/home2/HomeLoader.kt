/*
 * Runs the home and history fetches concurrently and finishes once both are done.
 */
package app.home2

import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import request.RequestState as RequestScope

suspend fun HomeViewModel.loadHome(scope: RequestScope, viewModel: HomeViewModel) = coroutineScope {
    val d1 = async { fetchHome(scope,viewModel) }
    val d2 = async { fetchHistory(scope,viewModel) }
    // Both results are discarded, and the block returns join's Unit.
    d1.await()
    d2.join()
}
