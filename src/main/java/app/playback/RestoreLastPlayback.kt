/*
 * Calls restorePlayback on the player's musicService with the given target, and returns silently
 * if the player or its musicService is null.
 */
package app.playback

import app.dispatch.data.model.PlaybackTarget as BookState

/**
 * 通过播放器的 MusicService 恢复给定 BookState 的播放
 */
internal class RestoreLastPlayback(
    private val activity: BasePlayerActivity,
    private val mediaItem: BookState
) {
    suspend fun invoke() {
        val player = activity.player ?: return
        val service = player.musicService ?: return
        service.restorePlayback(mediaItem)
    }
}
