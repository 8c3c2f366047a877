package app.playback

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.support.v4.media.session.b_2
import androidx.datastore.preferences.core.edit
import app.datastore2.getDataStore2
import app.datastore2.readValue
import app.dispatch.data.model.PlaybackTarget
import app.dispatch.data.model.toMediaItem
import app.home.ui.BookSelectHandler2
import app.media.data.PlayerQueueSaveJob
import cn.belvolix.data.Book
import com.google.gson.Gson
import app.music.MusicBinder
import app.preferences.AutoPlayKey
import cn.belvolix.DuKuApplication
import cn.belvolix.ui.activity.MainActivity
import com.torsanix.music.playback.MusicService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import settings.PlayerFlags
import app.testing.ScreenHarness
import app.testing.end

// The audio jobs from the app's start: MainActivity binds the music service (Robolectric decodes
// no audio, so the tests read the player's state).
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class AudioJobsTest {
    private lateinit var harness: ScreenHarness
    private val server get() = harness.server
    private lateinit var service: ServiceController<MusicService>
    private var activity: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun bindService() {
        harness = ScreenHarness()
        service = Robolectric.buildService(MusicService::class.java).create()
        val binder = service.get().onBind(Intent()) as MusicBinder
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), binder)
    }

    @After
    fun stop() {
        activity?.end()
        service.destroy()
        runBlocking { getDataStore2(app).edit { it.clear() } }
        harness.close()
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()

    // A wait while the player sheet moves advances the clock by [step] a turn (its animation runs on it).
    private fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)

    /** The main screen's texts, laid out (Robolectric draws nothing). */
    private fun shown(main: MainActivity): List<String> {
        val content = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return texts((content.getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun playsAnAudioBookFromTheListenTab() {
        val main = start()
        waitFor { main.player != null }
        // A listen tab row's book as the backend lists it; its tap handler (past the read gate) plays it.
        val book = Gson().fromJson(
            """{"bookIdStr":"2002","title":"晚安故事","fileLink":"${server.baseUrl()}files/audio/2002.wav","contentDuration":3}""",
            Book::class.java)
        BookSelectHandler2({ false }, main, 3)(book)
        val player = main.player!!.player
        waitFor { player.currentMediaItem != null }
        assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
        assertTrue(player.playWhenReady)
        // The player sheet over the tabs shows it in its mini player.
        waitFor(Duration.ofMillis(16)) { main.playerController?.isShowing() == true && "晚安故事" in shown(main) }
        assertTrue(shown(main).toString(), "晚安故事" in shown(main))
    }

    @Test
    fun resumesTheLastRecordOnStart() {
        // The last record, saved as the player saves it, and auto-play off.
        val book = PlaybackTarget("2002", server.baseUrl() + "files/audio/2002.wav", "晚安故事", null, 3, 0L, 0L, null)
        runBlocking {
            getDataStore2(app).edit { it[AutoPlayKey] = false; it[PlayerFlags.flagKey] = true }
            b_2.w(getDataStore2(app), PlayerQueueSaveJob(book.toMediaItem()))
        }
        val main = start()
        waitFor { main.player?.player?.currentMediaItem != null }
        val player = main.player!!.player
        assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
        assertTrue(player.playWhenReady)
        assertFalse(player.shuffleModeEnabled)
        assertEquals(false, getDataStore2(app).readValue(PlayerFlags.flagKey))
    }
}
