package com.torsanix.music.playback

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.dispatch.data.model.PlaybackTarget
import app.dispatch.data.model.toMediaItem
import app.music.MusicBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The audio player's service: owns the ExoPlayer and the scope queue loading runs on; activities
 * reach both through the MusicBinder it returns on bind.
 */
class MusicService : Service() {
    lateinit var player: ExoPlayer
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Speech content, with audio focus and a pause when headphones are unplugged.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder = MusicBinder(this)

    /** Replaces the queue with the one item and starts it from its beginning. */
    fun playMediaItem(mediaItem: MediaItem, playWhenReady: Boolean) {
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = playWhenReady
    }

    /** Puts the song back into the player where it was left, and plays on from there. */
    fun restorePlayback(target: PlaybackTarget) {
        player.setMediaItem(target.toMediaItem(), target.currentPosition)
        player.prepare()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        scope.cancel()
        player.release()
        super.onDestroy()
    }
}
