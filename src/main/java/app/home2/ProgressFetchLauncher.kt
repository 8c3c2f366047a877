/*
 * Runs a ProgressFetchRunner in the caller's scope and suspends until it completes, using async
 * followed by await; the runner's result is discarded.
 */
package app.home2

import android.content.Context
import cn.belvolix.viewmodel.home.ProgressListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ProgressFetchLauncher(
    private val viewModel: ProgressListViewModel,
    private val context: Context
) {
    suspend fun launch(scope: CoroutineScope) {
        val ctx = context
        val vm = viewModel
        scope.async { ProgressFetchRunner(vm, ctx).run() }.await()
    }
}
