/*
 * Binds the music service through StartApp and drives playback from a BasePlayerActivity subclass.
 * The activity gets a song database whose DAO throws on any use and binds on start. It exposes a
 * connection whose musicService must be the same service the controller created. Playback then
 * runs through the connection's player: play a WAV served by the local BackendServer, toggle play
 * and pause, set speed and seek, and restore a saved target at its stored position. Finally the
 * test checks that stopping the activity drops the connection.
 */
package com.torsanix.music.playback

import android.app.Application
import android.os.Looper
import android.support.v4.media.session.b_2
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.room.DatabaseConfiguration
import app.dispatch.data.model.PlaybackTarget
import app.media.data.SongDatabaseWrapper
import app.media.data.SongStore
import app.playback.BasePlayerActivity
import base.PlayMode
import com.torsanix.music.db.InternalDatabase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import cn.belvolix.StartApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

// Robolectric decodes no audio: the test reads the player's state, not its sound.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicServiceTest {

    /**
     * A concrete subclass the test can pass to Robolectric.buildActivity.
     */
    class PlayerActivity : BasePlayerActivity()

    /** A song store nothing reads here (without kapt there is no Room implementation). */
    class UnusedDatabase : InternalDatabase() {
        /**
         * A dynamic proxy over SongStore: every method call throws UnsupportedOperationException
         * carrying the method's name, so any DAO use shows which call was made.
         */
        override fun getSongDao(): SongStore = Proxy.newProxyInstance(
            SongStore::class.java.classLoader, arrayOf(SongStore::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SongStore
        /**
         * Asking for an open helper throws, so this database never reaches any storage.
         */
        override fun createOpenHelper(config: DatabaseConfiguration) = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, "song")
        override fun clearAllTables() = Unit
    }

    @Test
    fun playsAnAudioBookThroughTheBoundService() {
        val server = BackendServer(0).start()
        val serviceController = StartApp().bindMusicService()
        val activityController = Robolectric.buildActivity(PlayerActivity::class.java).create()
        try {
            // The activity binds on start and keeps the player's state mirror while bound.
            val activity = activityController.get()
            // The database is set between create() and start(), since the activity binds on start
            // and must find it already in place.
            activity.database = SongDatabaseWrapper(UnusedDatabase())
            activityController.start()
            // Idling delivers the service connection on the main looper, after which
            // activity.player is set.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(activity.player)
            val connection = activity.player!!
            assertSame(serviceController.get(), connection.musicService)
            val player = connection.player

            // Audio book 2001 of the backend stand-in, a WAV file.
            val book = PlaybackTarget("2001", server.baseUrl() + "files/audio/2001.wav", "河流的尽头（有声版）", null, 4, 0L, 0L, null)
            activity.playFromMetadata(book, PlayMode.DEFAULT_MODE)
            assertEquals("2001", b_2.O(player.currentMediaItem!!)!!.id)
            assertTrue(player.playWhenReady)
            assertTrue(player.playbackState != Player.STATE_IDLE)
            // The item-state mirror updates only after queued main-looper work has run.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("2001", connection.currentItemState.value?.id)

            // Pause, then play again.
            player.playWhenReady = !player.playWhenReady
            assertFalse(player.playWhenReady)
            player.playWhenReady = !player.playWhenReady
            assertTrue(player.playWhenReady)

            // Speed and seek.
            player.setPlaybackParameters(PlaybackParameters(1.5f))
            assertEquals(1.5f, player.playbackParameters.speed)
            // seekTo(1_000) makes the reported position read 1_000 ms at once.
            player.seekTo(1_000L)
            assertEquals(1_000L, player.currentPosition)

            // Restoring a saved song puts it back where it was left, playing.
            serviceController.get().restorePlayback(
                PlaybackTarget("2002", server.baseUrl() + "files/audio/2002.wav", "晚安故事", null, 3, 2_000L, 0L, null))
            assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
            // The restored target carried 2_000L, and the player's position reads back the same
            // 2_000 ms.
            assertEquals(2_000L, player.currentPosition)
            assertTrue(player.playWhenReady)

            // Unbinding drops the mirror.
            activityController.stop()
            // activity.player is null once stop() has unbound the service.
            assertEquals(null, activity.player)
        } finally {
            activityController.destroy()
            serviceController.destroy()
            server.stop()
        }
    }
}
