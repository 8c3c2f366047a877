/*
 * Runs sendVerifyCodeCoroutine as an async child of the receiver scope and awaits it, suspending
 * the caller until it finishes; its returned data is discarded.
 */
package app.login.fetch

import android.content.Context
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.login.PhoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.sendVerifyCodeLauncher(
    viewModel: PhoneViewModel,
    body: VerifyCodeBody,
    context: Context,
    onSuccess:(()->Unit)? = null
) {
    async{
        sendVerifyCodeCoroutine(viewModel, body,context, onSuccess=onSuccess)
    }.await() // 确保协程完成
}
