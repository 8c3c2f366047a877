/*
 * Launches one VideoLoadCoroutine in the given scope, passing along the caller's RequestScope. It
 * suspends until that job completes, so the caller resumes only after the load has finished; the
 * result is dropped.
 */
package app.home2

import cn.belvolix.viewmodel.home.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import request.RequestState as RequestScope

/**
 * VideoViewModel.load() 外层 Lambda
 * 在给定作用域中启动 VideoLoadCoroutine 并等待其结束
 */
class VideoLoadLauncher(
    private val scope: RequestScope,
    private val viewModel: VideoViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val job = coroutineScope.launch {
            VideoLoadCoroutine(scope, viewModel)()
        }
        job.join()
    }
}
