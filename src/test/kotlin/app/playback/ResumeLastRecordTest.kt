package app.playback

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.b_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.room.DatabaseConfiguration
import app.datastore2.getDataStore2
import app.datastore2.readValue
import app.dispatch.data.model.PlaybackTarget
import app.dispatch.data.model.toMediaItem
import app.media.data.PlayerQueueSaveJob
import app.media.data.SongDatabaseWrapper
import app.media.data.SongStore
import app.music.MusicBinder
import app.preferences.AutoPlayKey
import app.transition.PlayerController
import com.torsanix.music.db.InternalDatabase
import com.torsanix.music.playback.MusicService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.PlayerFlags
import stubs.backend.BackendServer

// The rule: on start with nothing loaded and auto-play off, the last saved item is played again,
// the restore flag is cleared, and the sheet that was showing shows again.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResumeLastRecordTest {

    class PlayerActivity : BasePlayerActivity()

    private class UnusedDatabase : InternalDatabase() {
        override fun getSongDao(): SongStore = Proxy.newProxyInstance(
            SongStore::class.java.classLoader, arrayOf(SongStore::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SongStore
        override fun createOpenHelper(config: DatabaseConfiguration) = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, "song")
        override fun clearAllTables() = Unit
    }

    /** Frames at once, 16 ms apart, so the sheet's animations run to their end. */
    private object InstantClock : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++time)
    }

    @Test
    fun restoresTheLastRecordOnStart() {
        val server = BackendServer(0).start()
        val serviceController = Robolectric.buildService(MusicService::class.java).create()
        val app = RuntimeEnvironment.getApplication()
        val binder = serviceController.get().onBind(Intent()) as MusicBinder
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), binder)
        val activityController = Robolectric.buildActivity(PlayerActivity::class.java).create()
        try {
            val activity = activityController.get()
            activity.database = SongDatabaseWrapper(UnusedDatabase())
            activityController.start()
            shadowOf(Looper.getMainLooper()).idle()
            val player = activity.player!!.player

            // The last record, saved as the player saves it, and auto-play off.
            val book = PlaybackTarget("2002", server.baseUrl() + "files/audio/2002.wav", "晚安故事", null, 3, 0L, 0L, null)
            runBlocking {
                getDataStore2(app).edit { it[AutoPlayKey] = false; it[PlayerFlags.flagKey] = true }
                b_2.w(getDataStore2(app), PlayerQueueSaveJob(book.toMediaItem()))
            }

            // The sheet is dismissed (0 dp); the mini player is 64 dp high, the sheet 600 dp.
            val animatable = Animatable(0.dp, Dp.VectorConverter).apply { updateBounds(0.dp, 600.dp) }
            val controller = PlayerController(CoroutineScope(Dispatchers.Unconfined + InstantClock), animatable, 64f, Density(1f))
            activity.playerController = controller
            activity.playStateState.value = true
            assertFalse(controller.isShowing())

            ResumePlaybackOnStart(activity, controller)()
            val deadline = System.currentTimeMillis() + 10_000
            while (player.currentMediaItem == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
            assertTrue(player.playWhenReady)
            assertFalse(player.shuffleModeEnabled)
            assertEquals(false, getDataStore2(app).readValue(PlayerFlags.flagKey))
            assertTrue(controller.isShowing())
            assertEquals(64f, controller.currentOffset())
        } finally {
            activityController.destroy()
            serviceController.destroy()
            server.stop()
        }
    }
}
