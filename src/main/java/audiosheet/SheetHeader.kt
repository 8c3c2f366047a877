package audiosheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import event.IntEventBus
import playback.PlayerConnection
import playback.playbackState
import sheet.AudioSheetState

/**
 * The audio sheet's header: the playing item's title and a play/pause button; a tap on the title
 * expands the sheet, or collapses it when expanded.
 */
class SheetHeader(
    private val intEventBus: IntEventBus,
    private val isExpanded: Boolean,
    private val position: MutableLongState,
    private val duration: MutableLongState,
    private val connection: PlayerConnection,
    private val state: AudioSheetState
) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            val playing = connection.playbackState.collectAsState().value
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    connection.player.mediaMetadata.title?.toString() ?: "",
                    Modifier.weight(1f).clickable { state.expanded = !state.expanded },
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
                IconButton({ if (playing) connection.player.pause() else connection.player.play() }) {
                    Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, null)
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
