package app.support

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The play/pause tap of the player's controls (Media3 ExoPlayer), as PlayerEventLambda reaches it
 * (an AppUtils member; that shrinker bag can't compile): an idle player is prepared before it plays.
 */
object PlayerControls {
    @JvmStatic
    fun setPlayStateOrNothing(player: ExoPlayer) {
        if (!player.playWhenReady && player.playbackState == Player.STATE_IDLE) player.prepare()
        player.playWhenReady = !player.playWhenReady
    }
}
