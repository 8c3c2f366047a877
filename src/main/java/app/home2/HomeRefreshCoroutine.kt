/*
 * Refreshes the home screen by starting three loads concurrently in the given scope: the home
 * fetch, HomeLoadCoroutine and quote page 0. It then suspends until all three finish.
 */
package app.home2

import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import request.RequestState as RequestScope

class HomeRefreshCoroutine(
    private val repository: RequestScope,
    private val viewModel: HomeViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val deferred1 = scope.async {
            viewModel.fetchHome(repository, viewModel)
        }
        val job2 = scope.async {
            HomeLoadCoroutine(viewModel)()
        }
        val job3 = scope.async {
            FetchQuoteCoroutine(viewModel, 0).run()
        }
        // 等待所有协程完成
        deferred1.await()
        job2.await()
        job3.await()
    }
}
