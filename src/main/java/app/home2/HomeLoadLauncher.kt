/*
 * Runs one home load as a child of the given scope and suspends until that child completes. The
 * loaded value is discarded.
 */
package app.home2

import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * HomeViewModel.load() 外层 Lambda
 * 在给定作用域中启动 HomeLoadCoroutine 并等待其结束
 */
class HomeLoadLauncher(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val job = coroutineScope.launch {
            HomeLoadCoroutine(viewModel)()
        }
        job.join()
    }
}
