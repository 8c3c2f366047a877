/*
 * Waits one second, then deletes both cache directories on the IO dispatcher and records whether
 * either deletion succeeded.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.viewmodel.me.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SettingViewModel.updateClearSuccess(context: Context) {
    delay(1000)
    val clearSuccess = withContext(
        Dispatchers.IO
    ) { cacheExists(context) }
    // Loading ends, and a blank label replaces the old size.
    uiState.update { it.copy(loading = false, clearSuccess = clearSuccess, cacheSize = " ") }
}
