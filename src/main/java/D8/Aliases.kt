// Joins androidx.media3.common.BasePlayer and the members callers use.
package D8

import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem

typealias a_2 = BasePlayer

fun BasePlayer.b1(): MediaItem? = currentMediaItem
fun BasePlayer.Z1(command: Int): Boolean = isCommandAvailable(command)
fun BasePlayer.z() = clearMediaItems()
fun BasePlayer.S0() = seekToPrevious()
fun BasePlayer.R0() = seekToNext()

/** Seeks within the current item, for the given seek command. */
fun BasePlayer.H2(seekCommand: Int, positionMs: Long) = seekTo(currentMediaItemIndex, positionMs, seekCommand, false)

/** seekTo(mediaItemIndex, positionMs) as a seek to a media item. */
fun BasePlayer.G2(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean) =
    seekTo(mediaItemIndex, positionMs, androidx.media3.common.Player.COMMAND_SEEK_TO_MEDIA_ITEM, isRepeatingCurrentItem)
