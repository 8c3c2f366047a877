package audio

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import app.history2.LoadAudioInfoJob
import com.torsanix.music.viewmodels.AudioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import playback.PlayerConnection

/**
 * The audio sheet's effect keyed on the playing index: loads the playing book's info into the view
 * model, then keeps the position and duration states in step with the player, once a second.
 */
class SyncPlayerEffect(
    private val viewModel: AudioViewModel,
    private val connection: PlayerConnection,
    private val currentIndex: State<Any?>,
    private val queueState: State<Any?>,
    private val position: MutableLongState,
    private val duration: MutableLongState,
    private val completion: Any?
) : D7.n_2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch {
            connection.player.currentMediaItem?.mediaId?.takeIf { it.isNotEmpty() }?.let { viewModel.LoadAudioInfoJob(it) }
            while (isActive) {
                position.longValue = connection.player.currentPosition
                duration.longValue = connection.player.duration.coerceAtLeast(0L)
                delay(1000)
            }
        }
        return Unit
    }
}
