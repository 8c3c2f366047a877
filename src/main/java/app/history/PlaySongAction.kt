/*
 * Returns a click handler for one song row that reads state at click time and takes one of three
 * paths. In edit mode it toggles the song's selection. For the song already loaded it toggles
 * play/pause and sends an event. Otherwise it sends an event carrying the song id, converts the
 * song and starts playing it.
 */
package app.history

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.torsanix.music.db.entities.EventData
import com.torsanix.music.db.entities.EventValueData
import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import app.config.WebStyleConfig as EventSender
import extensions.togglePlayPause
import kotlinx.coroutines.launch
import app.dispatch.data.model.PlaybackTarget as MediaMetadata
import playback.PlayerConnection
import state.HistoryUiState
import playback.service

fun PlaySongAction(
    viewModel: HistoryViewModel,
    song: SongEntity,
    playerConnection: PlayerConnection,
    eventSender: EventSender,
    uiState: State<HistoryUiState>,
    currentSong: State<MediaMetadata?>,
    changelogPlayer: State<Boolean>,
): () -> Unit = {
    if (uiState.value.isEdit) {
        viewModel.viewModelScope.launch {
            viewModel.toggleSong(song)
        }
    } else if (song.id == currentSong.value?.id) {
        playerConnection.player.togglePlayPause()
        // The event code is 2 when changelogPlayer is true and 1 otherwise, and it is sent after
        // the toggle has been issued.
        eventSender.onEvent(
            EventData(
                if (changelogPlayer.value) 2 else 1
            )
        )
    } else {
        eventSender.onEvent(
            EventData(6, EventValueData(song.id)))
        val mediaItem = android.support.v4.media.session.b_2.g0(song)
        playerConnection.service.playMediaItem(mediaItem, true)
    }
}
