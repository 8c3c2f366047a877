/*
 * Runs as a suspend block that starts computing the cache size when the settings state has none
 * yet. The work is launched in the view model's scope rather than the scope passed in, so it
 * continues independently of the caller.
 */
package app.book.sync

import app.me.sync.CacheSizeUpdater
import app.me.sync.SettingUiState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.me.SettingViewModel
import e.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingAccountCheckAction(
    private val viewModel: SettingViewModel,
    private val context: n_2,
    private val stateFlow: State<SettingUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cacheSize = stateFlow.value.cacheSize
        // Both a null and an empty cache size trigger the computation, and any non-empty value
        // skips it.
        if (cacheSize == null || cacheSize.isEmpty()) {
            // Cache size not known yet: compute it in the view model's scope
            viewModel.viewModelScope.launch(block = CacheSizeUpdater(viewModel, context))
        }
    }
}
