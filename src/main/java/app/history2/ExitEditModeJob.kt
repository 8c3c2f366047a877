/*
 * Runs InsertSongsContinuation on the given items on the IO dispatcher, then turns edit mode off.
 */
package app.history2

import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel.ExitEditModeJob(items: List<SongEntity>) {
    withContext(Dispatchers.IO) {
        InsertSongsContinuation(this@ExitEditModeJob, items, null).invoke(this, null)
    }
    // This runs only after the IO work returns, so if that work throws, edit mode stays on.
    state.update { it.copy(isEdit = false) }
}
