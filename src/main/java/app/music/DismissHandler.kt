package app.music

import androidx.media3.common.MediaItem
import app.queue.PlayQueue
import com.torsanix.music.playback.MusicService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body MusicPlayerListener.loadAndPlay launches on the service's scope: puts the
 * queue into the player, positioned at its start item, and prepares it.
 */
internal class DismissHandler(
    private val service: MusicService,
    private val mediaItem: MediaItem,
    private val queue: PlayQueue,
    private val playWhenReady: Boolean,
    private val completion: Continuation<Unit>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val player = service.player
        val items = queue.items.map { it as MediaItem }
        // mediaItem is items[startIndex], already read (and range-checked) by the caller.
        player.setMediaItems(items, items.indexOf(mediaItem), 0L)
        player.prepare()
        player.playWhenReady = playWhenReady
        return Unit
    }
}
