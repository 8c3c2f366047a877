/*
 * Renders one history row inside a reorderable lazy list. The row is keyed by song id for the
 * reorder state and is marked active when its id matches the current item. Taps on the row and on
 * the thumbnail both go to the same PlaySongAction handler. A menu icon in the trailing slot is
 * the drag handle, so a drag can start only from that icon.
 */
package app.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.torsanix.music.R
import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import app.config.WebStyleConfig as EventSender
import items.PlayListItem
import app.dispatch.data.model.PlaybackTarget as MediaMetadata
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import playback.PlayerConnection
import state.HistoryUiState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ReorderableSongItem(
    song: SongEntity,
    reorderableState: ReorderableLazyListState,
    viewModel: HistoryViewModel,
    playerConnection: PlayerConnection,
    eventSender: EventSender,
    uiState: State<HistoryUiState>,
    currentSong: State<MediaMetadata?>,
    changelogPlayer: State<Boolean>,
    cornerRadius: State<Dp>,
) {
    // This key has to match the key of the enclosing lazy list item so that the reorder state can
    // follow this row while it moves.
    ReorderableItem(reorderableState, key = song.id) { isDragging ->
        val isCurrentlyPlaying = song.id == currentSong.value?.id
        // A new handler is built on every recomposition, but it reads the State objects only when
        // it is invoked, so it acts on the values current at click time.
        val playSongAction = PlaySongAction(
            viewModel, song, playerConnection, eventSender,
            uiState, currentSong, changelogPlayer
        )

        PlayListItem(
            song = song,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { playSongAction() }
                .animateItemPlacement(),
            isActive = isCurrentlyPlaying,
            trailingContent = {
                IconButton(
                    onClick = {},
                    modifier = Modifier.detectReorder(reorderableState)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.menu),
                        contentDescription = null,
                    )
                }
            },
            thumbnailContent = {
                thumbnail(
                    uiState, song, cornerRadius,
                    isCurrentlyPlaying, changelogPlayer, playSongAction
                )
            },
        )
    }
}
