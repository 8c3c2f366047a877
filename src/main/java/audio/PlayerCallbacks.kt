package audio

import androidx.compose.runtime.mutableLongStateOf
import playback.PlayerConnection

/**
 * The audio sheet's player reads: kind 2 a state holding the playing position (ms), kind 1 one
 * holding the duration (ms, 0 while unknown), kind 0 the sheet's dismiss (a drag below the mini
 * player), which leaves the player as it is.
 */
class PlayerCallbacks(private val connection: PlayerConnection, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> mutableLongStateOf(connection.player.currentPosition)
        1 -> mutableLongStateOf(connection.player.duration.coerceAtLeast(0L))
        else -> Unit
    }
}
