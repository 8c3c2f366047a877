/*
 * Deletes the given downloads on the IO dispatcher, then drops them from the shown and selected
 * lists, leaves edit mode and sets the delete flag.
 */
package app.me.sync

import cn.belvolix.data.DownloadItem
import cn.belvolix.viewmodel.me.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun DownloadViewModel.RemoveDownloadedItemsCoroutine(items: List<DownloadItem>) {
    withContext(Dispatchers.IO) {
        DeleteDownloadsCoroutine(items,this@RemoveDownloadedItemsCoroutine)
    }
    val uiState = uiState
    // Items are matched by equality, and a null list stays null.
    val updatedList = uiState.value.list?.filterNot { it in items}
    val updatedSelected = uiState.value.selected?.filterNot { it in items }
    uiState.update {
        it.copy( delete = true, isEdit = false, list =  updatedList, selected =  updatedSelected)
    }
}
