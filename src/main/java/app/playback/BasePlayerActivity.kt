package app.playback

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.config.WebStyleConfig
import app.dispatch.data.model.PlaybackTarget
import app.dispatch.data.model.toMediaItem
import app.media.data.SongDatabaseWrapper
import app.music.MusicBinder
import app.music.MusicPlayerListener
import app.transition.PlayerController
import app.ui.compose.ComposeUiUtils
import base.PlayMode
import com.torsanix.music.playback.MusicService
import event.IntEventBus
import javax.inject.Inject
import locals.LocalDatabase
import locals.LocalPlayerConnection
import main.BaseMainActivity

/**
 * The activity that hosts the audio player: bound to MusicService while started, it keeps the
 * player's state mirror (a MusicPlayerListener) in [player], null while unbound. Its Hilt base is
 * HiltComponentActivity (its constructor casts to this class); until that compiles it extends
 * ComponentActivity directly.
 */
abstract class BasePlayerActivity : ComponentActivity() {
    @Inject
    lateinit var database: SongDatabaseWrapper

    @get:JvmName("getPlayerListener")
    var player by mutableStateOf<MusicPlayerListener?>(null)

    /** The player sheet's state, once the sheet is composed. */
    @JvmField
    var playerController: PlayerController? = null

    /** Whether the player sheet was showing: a restored record then shows it again. */
    @JvmField
    val playStateState = mutableStateOf(false)

    /** Whether the playlist sheet shows (the audio sheet footer's playlist button sets it). */
    val playlistVisible = mutableStateOf(false)

    /** The player's play/pause events (EventData 1 paused, 2 playing, 3 replayed from the end). */
    val playerEvents = WebStyleConfig()

    /** Whether the H5 page's video plays (its playStatusChangeEvent). */
    var isVideoPlaying = false

    /** The H5 page's top bar status (its navigationStatusChangeEvent). */
    val mediaMetadataState = mutableStateOf(true)

    /** The item the H5 page plays and where it came from, synced while its video plays or pauses. */
    val webMediaState = mutableStateOf<Pair<PlaybackTarget, MediaSourceType>?>(null)

    /** Keeps the H5 page's item; the audio player pauses while the page's video plays. */
    fun syncMediaMetadata(target: PlaybackTarget, source: MediaSourceType) {
        webMediaState.value = target to source
        if (isVideoPlaying) player?.player?.pause()
    }

    /**
     * The player screens' composition locals around [content]: the connection (null while unbound),
     * the song store; the player sheet's host over it.
     */
    @Composable
    fun ProvidePlayer(content: @Composable () -> Unit) =
        CompositionLocalProvider(LocalPlayerConnection provides player, LocalDatabase provides database) {
            Box(Modifier.fillMaxSize()) {
                content()
                PlayerSheetHost(this@BasePlayerActivity) { PlayerSheetContent(it) }
            }
        }

    /**
     * The player sheet of [controller]: ComposeUiUtils.AudioScreen (the mini player; expanded, the
     * audio book's controls), with this activity's AudioViewModel; nothing while the service is unbound.
     */
    @Composable
    open fun PlayerSheetContent(controller: PlayerController) {
        val main = this as? BaseMainActivity
        val bus = remember { main?.intEventBus ?: IntEventBus() }
        ComposeUiUtils.AudioScreen(controller.isExpanded.value, bus, controller, main?.navController ?: rememberNavController(),
            Modifier, null, currentComposer, 0, 0x20)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service !is MusicBinder) return
            if (!::database.isInitialized) {
                Log.e("AudioActivity", "no song database injected; the player stays unbound")
                return
            }
            player = MusicPlayerListener(this@BasePlayerActivity, service, database, lifecycleScope)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            player?.let { (it.player).removeListener(it) }
            player = null
        }
    }

    /** Plays the audio book from its start; does nothing while the service is unbound. */
    fun playFromMetadata(target: PlaybackTarget, mode: PlayMode) {
        when (mode) {
            PlayMode.DEFAULT_MODE -> player?.musicService?.playMediaItem(target.toMediaItem(), true)
        }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, MusicService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        unbindService(serviceConnection)
        serviceConnection.onServiceDisconnected(null)
        super.onStop()
    }
}
