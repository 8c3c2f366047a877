// The playlist's play/pause toggle on the player (Media3 ExoPlayer): the player controls' tap.
package extensions

import androidx.media3.exoplayer.ExoPlayer
import app.support.PlayerControls

fun ExoPlayer.togglePlayPause() = PlayerControls.setPlayStateOrNothing(this)
