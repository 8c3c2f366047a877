// Joins the shrinker's names in package d2 to Media3 ExoPlayer (androidx.media3.exoplayer):
// r_2 ExoPlayer, z_2 its implementation (package-private, so reached through ExoPlayer).
package d2

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer

typealias r_2 = ExoPlayer
typealias z_2 = ExoPlayer
typealias m = androidx.media3.exoplayer.ExoPlaybackException

fun ExoPlayer.k(): Int = playbackState
fun ExoPlayer.y(): Boolean = playWhenReady
fun ExoPlayer.k0(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
fun ExoPlayer.e() = prepare()
fun ExoPlayer.A0(): Int = currentMediaItemIndex
fun ExoPlayer.I0(): Timeline = currentTimeline
fun ExoPlayer.V0(): Long = currentPosition
fun ExoPlayer.H0(): Long = duration
fun ExoPlayer.j(parameters: PlaybackParameters) = setPlaybackParameters(parameters)
fun ExoPlayer.B(shuffleModeEnabled: Boolean) = setShuffleModeEnabled(shuffleModeEnabled)
val ExoPlayer.F: Int get() = repeatMode
val ExoPlayer.G: Boolean get() = shuffleModeEnabled

/** The implementation's application-thread check; the public getters make it themselves. */
fun ExoPlayer.k3() = Unit
