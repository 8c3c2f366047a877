package audio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.history2.AudioUiState
import com.torsanix.music.viewmodels.AudioViewModel
import event.IntEventBus
import playback.PlayerConnection
import sheet.AudioSheetState
import sheet.SheetHost

/**
 * The expanded audio sheet's body: the book's title, the position against the duration (m:ss),
 * and the speed button that opens the speed dialog.
 */
@Suppress("UNCHECKED_CAST")
class AudioSheetContent(
    private val state: AudioSheetState, private val flags: Int, private val selectedItem: MutableState<Any?>,
    private val position: MutableLongState, private val duration: MutableLongState, private val connection: PlayerConnection,
    private val dialogVisible: MutableState<Any?>, private val playbackSpeed: MutableFloatState, private val timerState: State<Any?>,
    private val intEventBus: IntEventBus, private val currentIndex: State<Any?>, private val playbackState: State<Any?>,
    private val sheetHost: SheetHost, private val activity: e.n_2, private val queueState: State<Any?>,
    private val audioState: State<Any?>, private val viewModel: AudioViewModel
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable {
            val info = (audioState.value as AudioUiState).bookInfo
            Text(info?.title ?: "", Modifier.padding(16.dp))
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(clock(position.longValue) + " / " + clock(duration.longValue), Modifier.weight(1f))
                TextButton({ dialogVisible.value = true }) { Text(playbackSpeed.floatValue.toString() + "x") }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun clock(millis: Long): String = (millis / 60000).toString() + ":" + (millis / 1000 % 60).toString().padStart(2, '0')
}
