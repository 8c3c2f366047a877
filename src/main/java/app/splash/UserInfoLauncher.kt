/*
 * Runs loadUserInfo in a child coroutine of the caller's scope and suspends until it finishes. Its
 * result is discarded.
 */
package app.splash

import android.content.Context
import cn.belvolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.launchUserInfo(
    viewModel: SplashViewModel,
    context: Context,
    onComplete: () -> Unit
) {
    async { loadUserInfo(context, viewModel, onComplete) }.await()
}
