/*
 * Draws the mini player in the audio sheet's header: the current item's title, taking the width
 * left over, and a play/pause button at the end. The connection's playback and current-item flows
 * are collected as Compose state, so each new value redraws the row, and a tap drives the
 * connection's player directly.
 */
package audiosheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
 * The player sheet's header (the mini player, run in the sheet's header box, whose tap expands the
 * sheet): the playing item's title and a play/pause button.
 */
class SheetHeader(
    private val intEventBus: IntEventBus,
    private val isExpanded: Boolean,
    private val position: MutableLongState,
    private val duration: MutableLongState,
    private val connection: PlayerConnection,
    private val state: AudioSheetState
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Under mask 0x51, flags equal to 16 with a skipping composer mean the last output is
        // kept: changed 16 skips, while 17 sets the low bit and draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        (@Composable {
            val playing = connection.playbackState.collectAsState().value
            val item = connection.currentItemState.collectAsState().value
            Row(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null item shows empty text; long titles end in an ellipsis on one line.
                Text(item?.title ?: "", Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The tap acts on the playing value read in this composition: pause when true,
                // play otherwise.
                IconButton({ if (playing) connection.player.pause() else connection.player.play() }) {
                    Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, null)
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
