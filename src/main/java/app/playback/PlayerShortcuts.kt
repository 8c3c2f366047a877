package app.playback

import app.dispatch.data.model.PlaybackTarget
import base.PlayMode

// The player calls the list screens' click handlers make on BasePlayerActivity.

/** Plays [target] from its start, then runs [then] (the handlers open the player with it). */
fun BasePlayerActivity.playMetadataDefault(target: PlaybackTarget, then: () -> Unit) {
    playFromMetadata(target, PlayMode.DEFAULT_MODE)
    then()
}

/** Shows the player sheet once it is composed. */
fun BasePlayerActivity.openPlayer() {
    playerController?.show()
}
