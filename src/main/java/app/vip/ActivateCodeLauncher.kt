/*
 * Runs activateCodeCoroutine in a child coroutine of the receiver scope and suspends until it
 * finishes, discarding the data it returns.
 */
package app.vip

import android.content.Context

import cn.belvolix.viewmodel.vip.CodeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 激活会员代码的启动器，启动激活协程并等待其结束
 * [model] 激活码viewModel
 * [code] 激活码
 * [context] 用于弹出提示
 * [onSuccess] 成功之后的回调
 */
suspend fun CoroutineScope.activateCodeLauncher(
    model: CodeViewModel, code: String, context: Context, onSuccess: () -> Unit,
) {
    launch {
        activateCodeCoroutine(model, code, context, onSuccess)
    }.join()
}
