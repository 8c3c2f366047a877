/*
 * Computes the cache label on the IO dispatcher, then writes it into the shared uiState and clears
 * the loading flag.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.viewmodel.me.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SettingViewModel.updateCacheSize(context: Context) {
    val cacheSize = withContext(Dispatchers.IO) { cacheSizeText(context) }
    uiState.update { it.copy(loading = false, cacheSize = cacheSize) }
}
