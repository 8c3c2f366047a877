package com.torsanix.music.playback

import android.app.Application
import android.content.Intent
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import android.support.v4.media.session.b_2
import app.dispatch.data.model.PlaybackTarget
import app.music.MusicBinder
import com.torsanix.music.db.entities.SongEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

// Robolectric decodes no audio: the test reads the player's state, not its sound.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicServiceTest {

    @Test
    fun playsAnAudioBookAndTogglesPlayPause() {
        val server = BackendServer(0).start()
        val controller = Robolectric.buildService(MusicService::class.java).create()
        try {
            // The binder hands clients the service itself, and with it the player.
            val service = (controller.get().onBind(Intent()) as MusicBinder).service
            assertSame(controller.get(), service)
            val player = service.player

            // Audio book 2001 of the backend stand-in, a WAV file, as the song store would hold it.
            val song = SongEntity("2001", server.baseUrl() + "files/audio/2001.wav", "河流的尽头（有声版）")
            val item = b_2.g0(song)
            service.playMediaItem(item, true)
            assertSame(item, player.currentMediaItem)
            assertEquals("2001", b_2.O(player.currentMediaItem!!)!!.id)
            assertTrue(player.playWhenReady)
            assertTrue(player.playbackState != Player.STATE_IDLE)

            // Pause, then play again.
            player.playWhenReady = !player.playWhenReady
            assertFalse(player.playWhenReady)
            player.playWhenReady = !player.playWhenReady
            assertTrue(player.playWhenReady)

            // Speed and seek.
            player.setPlaybackParameters(PlaybackParameters(1.5f))
            assertEquals(1.5f, player.playbackParameters.speed)
            player.seekTo(1_000L)
            assertEquals(1_000L, player.currentPosition)

            // Restoring a saved song puts it back where it was left, playing.
            service.restorePlayback(PlaybackTarget("2002", server.baseUrl() + "files/audio/2002.wav", "晚安故事", null, 3, 2_000L, 0L, null))
            assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
            assertEquals(2_000L, player.currentPosition)
            assertTrue(player.playWhenReady)
        } finally {
            controller.destroy()
            server.stop()
        }
    }
}
