/*
 * Only when playWhenReadyState is 3, launches LoadAudioInfoJob for the current BookState id, if
 * that id is not null or empty, in the view model's scope. It then polls the player every 500 ms
 * while the calling scope stays active, copying V0() into positionHolder and H0() into
 * durationHolder.
 */
package app.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.dispatch.data.model.PlaybackTarget as BookState
import app.music.MusicPlayerListener
import com.torsanix.music.viewmodels.AudioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import d2.H0
import d2.V0
import app.history2.LoadAudioInfoJob

internal class ProgressSyncSuspend(
    val browserCacheManager: AudioViewModel,
    val playerHolder: MusicPlayerListener,
    val playWhenReadyState: State<Int>,
    val playbackStateHolder: State<BookState?>,
    val positionHolder: MutableLongState,
    val durationHolder: MutableLongState
) {
    suspend fun CoroutineScope.syncProgress() {
        // Any other value returns at once, without launching the job or polling.
        if (playWhenReadyState.value != 3) return
        val bookId = playbackStateHolder.value?.id
        if (!bookId.isNullOrEmpty()) {
            browserCacheManager.viewModelScope.launch {
                browserCacheManager.LoadAudioInfoJob(bookId)
            }
        }
        // Refresh position and duration every 500 ms while the scope is active
        while (isActive) {
            // The delay comes before each read, so the first update lands 500 ms after entry.
            // Cancelling the scope ends the loop here, because delay throws CancellationException.
            delay(500)
            positionHolder.longValue = (playerHolder.player as d2.z_2).V0()
            durationHolder.longValue = (playerHolder.player as d2.z_2).H0()
        }
    }
}
