/*
 * Deletes every selected song from database on the IO dispatcher, then writes back what remains of
 * a copy of the selection.
 */
package app.history2

import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel.CollectSelectedSongsJob() {
    val selected: MutableList<SongEntity> = mutableListOf()
    state.value.selected?.let(selected::addAll)
    withContext(Dispatchers.IO) {
        // Requires a non-null selection, and a null one throws here.
        val selections = state.value.selected!!
        selections.forEach {
            selected.remove(it)
            database.delete(it)
        }
    }
    // This is usually an empty list, because each deleted song was removed from the copy.
    state.update { it.copy(selected = selected) }
}
