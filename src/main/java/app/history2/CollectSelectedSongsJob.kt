package app.history2

import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun HistoryViewModel.CollectSelectedSongsJob() {
    // Copied so that removals never change the list held in state.
    val selected: MutableList<SongEntity> = mutableListOf()
    uiHolder.state.value.selected?.let(selected::addAll)
    withContext(Dispatchers.IO) {
        val selections = uiHolder.state.value.selected!!
        selections.forEach {
            selected.remove(it)
            repository.delete(it)
        }
    }
    // Reached only if every delete succeeded; otherwise the selection stays unchanged.
    editState.update { it.copy(selected = selected) }
}
