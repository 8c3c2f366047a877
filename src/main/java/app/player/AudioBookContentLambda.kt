/*
 * Draws the audio sheet's track controls in the caller's composer and turns drags and taps into
 * player calls. Controls reads the position, duration, speed and play states the sheet holds. It
 * writes back only two things: the position after a seek, and the speed dialog's visibility. Every
 * seek, whether from the slider or the 30-second buttons, goes through seekBy, which clamps the
 * target, tells the player and updates position in one step. Play/pause goes through a
 * PlayerEventLambda built from the hosting activity's player events.
 */
package app.player

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay30
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch.data.model.PlaybackTarget
import app.music.MusicPlayerListener
import app.playback.BasePlayerActivity
import app.transition.DraggableNestedScroll
import event.IntEventBus

/**
 * The audio sheet's track controls (AudioBookSheetContent's content lambda, run with the column
 * scope and the playing item): title and author, the position slider over the duration (both
 * polled by the sheet) with their times, 30 s back and forward around play/pause, and the speed,
 * which opens the sheet's speed dialog.
 */
@Suppress("UNCHECKED_CAST")
internal class AudioBookContentLambda(
    private val coverToggle: State<*>,
    private val position: MutableLongState,
    private val duration: MutableLongState,
    private val connection: MusicPlayerListener,
    private val speedDialogVisible: State<*>,
    private val speed: MutableFloatState,
    private val timerState: State<*>,
    private val bus: IntEventBus,
    private val playbackState: State<*>,
    private val playWhenReady: State<*>,
    private val scroll: DraggableNestedScroll,
    private val activity: ComponentActivity,
) : Function4<ColumnScope, PlaybackTarget, Composer, Int, Unit> {

    /**
     * Only track and composer are used: Controls is wrapped in a composable lambda, cast to its
     * (Composer, Int) form and run with changed 0.
     */
    override fun invoke(scope: ColumnScope, track: PlaybackTarget, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Controls(track) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun seekBy(delta: Long) {
        // Clamps to 0..duration, and a negative duration counts as 0. At 10,000 ms,
        // seekBy(-30,000) lands on 0; with a 100,000 ms duration at 90,000 ms, seekBy(30,000)
        // lands on 100,000.
        val target = (position.longValue + delta).coerceIn(0L, duration.longValue.coerceAtLeast(0L))
        connection.player.seekTo(target)
        // Writing position at once lets the slider and time text show the new place before the
        // next polled value arrives.
        position.longValue = target
    }

    @Composable
    fun Controls(track: PlaybackTarget) {
        // Holds the slider value while the thumb is dragged; it is null when idle.
        val seeking = remember { mutableStateOf<Float?>(null) }
        val total = duration.longValue.coerceAtLeast(0L)
        // While dragging, the drag value wins over the polled position, so the thumb does not jump
        // back; otherwise the position is clamped into 0..total.
        val shown = seeking.value?.toLong() ?: position.longValue.coerceIn(0L, total)
        // Rebuilt only when connection changes; the cast requires activity to be a
        // BasePlayerActivity.
        val toggle = remember(connection) {
            PlayerEventLambda(connection, (activity as BasePlayerActivity).playerEvents,
                playbackState as State<Int>, playWhenReady as State<Boolean>, 0)
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(track.title, color = Color(0xFF000000), fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artistName.orEmpty(), color = Color(0xFF959595), fontSize = 13.sp, maxLines = 1)
            // On release the seek is passed as an offset from the current position, so seekBy's
            // target is the drag value itself, clamped. seeking is then cleared. The range's upper
            // end is at least 1, so a zero duration still gives a non-empty range.
            Slider(
                value = shown.toFloat(),
                onValueChange = { seeking.value = it },
                onValueChangeFinished = {
                    seeking.value?.let { seekBy(it.toLong() - position.longValue) }
                    seeking.value = null
                },
                valueRange = 0f..total.coerceAtLeast(1L).toFloat(),
            )
            Row(Modifier.fillMaxWidth()) {
                Text(time(shown), color = Color(0xFF959595), fontSize = 12.sp)
                Spacer(Modifier.weight(1f))
                Text(time(total), color = Color(0xFF959595), fontSize = 12.sp)
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                Icon(Icons.Filled.Replay30, "-30", Modifier.size(36.dp).clickable { seekBy(-30_000L) })
                // Shows pause only when playWhenReady is true and the playback state is not 4.
                val playing = playWhenReady.value == true && playbackState.value != 4
                Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "\u6682\u505c" else "\u64ad\u653e",
                    Modifier.size(56.dp).clickable(onClick = toggle))
                Icon(Icons.Filled.Forward30, "+30", Modifier.size(36.dp).clickable { seekBy(30_000L) })
            }
            // Requires speedDialogVisible to hold a MutableState at run time; setting it to true
            // shows the sheet's speed dialog.
            Text("${speed.floatValue}x", Modifier.clickable { (speedDialogVisible as MutableState<Any?>).value = true }.padding(8.dp),
                color = Color(0xFF333333), fontSize = 15.sp)
        }
    }

    /**
     * Minutes are not wrapped into hours: 125,000 ms gives 02:05 and 3,725,000 ms gives 62:05.
     */
    private fun time(ms: Long): String = "%02d:%02d".format(ms / 60_000, ms / 1000 % 60)
}
