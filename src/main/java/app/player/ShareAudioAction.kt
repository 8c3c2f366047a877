package app.player

import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import app.dispatch.data.model.PlaybackTarget
import app.history2.AudioUiState
import app.navigation2.AppRepository
import app.reader.ReaderLocator

/**
 * The audio sheet's share button (LambdaDispatcher case 20, done here since app.dispatch's bag
 * stays out): the audio host's share dialog for the playing item, with its book info.
 */
internal class ShareAudioAction(
    private val activity: ComponentActivity,
    private val track: State<*>,
    private val audioBookState: State<*>,
) : () -> Unit {
    override fun invoke() {
        val host = ReaderLocator.host as? AppRepository ?: return
        host.showWxShare(activity, (track.value as PlaybackTarget?)?.id, (audioBookState.value as AudioUiState).bookInfo, "article")
    }
}
