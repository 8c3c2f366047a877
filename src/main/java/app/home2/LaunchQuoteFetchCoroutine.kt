/*
 * Fetches the given quote page in an async child of the supplied scope and suspends until that
 * fetch finishes.
 */
package app.home2

import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LaunchQuoteFetchCoroutine(
    private val viewModel: HomeViewModel,
    private val page: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val job = scope.async {
            FetchQuoteCoroutine(viewModel, page).run()
        }
        job.await()
    }
}
