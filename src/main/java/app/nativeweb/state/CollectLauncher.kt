package app.nativeweb.state

import cn.belvolix.viewmodel.web.NativeWebViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 触发收藏请求的 launcher。
 *
 * 在调用方的协程作用域上 launch [collect]，并 join 等待其结束。
 */
internal fun collectLauncher(
    viewModel: NativeWebViewModel,
    collectId: String,
    type: Int
): suspend CoroutineScope.() -> Unit = {
    launch { viewModel.collect(collectId, type) }.join()
}
