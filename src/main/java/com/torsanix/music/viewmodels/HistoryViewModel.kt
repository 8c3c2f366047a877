/*
 * Holds the playlist sheet's state: the database's songs as a StateFlow, and a separate selection
 * state that toggleSong edits and deleteSelected consumes. Deleting reads the picked songs,
 * removes each on the IO dispatcher, then resets the state out of select mode.
 */
package com.torsanix.music.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.media.data.SongDatabaseWrapper
import com.torsanix.music.db.entities.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.HistoryUiState

/** The playlist sheet's view model: the stored songs and the select-and-delete mode. */
@HiltViewModel
class HistoryViewModel @Inject constructor(val database: SongDatabaseWrapper) : ViewModel() {
    /**
     * Lazily starts collecting at the first subscriber and keeps going, showing an empty list
     * until the database emits.
     */
    val songs: StateFlow<List<SongEntity>> = database.getAll().stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val state = MutableStateFlow(HistoryUiState())
    val selectionState: StateFlow<HistoryUiState> = state

    /** Entering or leaving select mode starts with nothing picked. */
    fun setSelecting(selecting: Boolean) = state.update { HistoryUiState(selecting) }

    fun toggleSong(song: SongEntity) = state.update {
        val selected = it.selected.orEmpty()
        // Flips membership: with {A} picked, toggling A leaves {} and toggling B gives {A, B}; a
        // null selection counts as empty.
        it.copy(selected = if (song in selected) selected - song else selected + song)
    }

    fun deleteSelected() {
        // Launched in viewModelScope, so the deletion is cancelled if the view model is cleared.
        viewModelScope.launch { collectSelectedSongs() }
    }

    /** Deletes the picked songs, then leaves select mode. */
    suspend fun collectSelectedSongs() {
        // Snapshot taken before deleting, so songs toggled during deletion are not removed.
        val selected = state.value.selected.orEmpty()
        withContext(Dispatchers.IO) { selected.forEach(database::delete) }
        setSelecting(false)
    }
}
