package app.playback

import android.net.Uri
import androidx.startup.InitializationProvider
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.ui.semantics.Role
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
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
import app.media.data.PlayerQueueSaveJob
import app.preferences.AutoPlayKey
import cn.belvolix.DuKuApplication
import cn.belvolix.ui.activity.MainActivity
import com.torsanix.music.playback.MusicService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import cn.belvolix.viewmodel.me.DownloadViewModel
import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import config.PreferenceKeys
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import cn.belvolix.StartApp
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
import session.UserSession
import app.testing.AppRun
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
        UserSession.userId = null
        service = StartApp().bindMusicService()
        // The bind runs the main looper, and with it the app's own load of the stored (signed-out)
        // session: it ends here, so a test's sign-in comes after it and is not overwritten.
        val end = System.currentTimeMillis() + 10_000
        while (UserSession.userId == null && System.currentTimeMillis() < end) StartApp().settle()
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

    /** The main screen's compose view, laid out (Robolectric draws nothing). */
    private fun compose(main: MainActivity): View =
        ((main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }.view

    private fun root(main: MainActivity): SemanticsNode = (compose(main) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)

    /** The main screen's texts. */
    private fun shown(main: MainActivity): List<String> = texts(root(main))

    /** [app] signed in, on the listen tab: a tap on an audiobook's row plays it. */
    private fun playFromTheListenTab(app: AppRun, title: String) {
        app.tap("video")
        app.tap("有声")
        app.tap(title)
    }

    @Test
    fun playsAnAudioBookFromTheListenTab() {
        val app = AppRun("13800001290")
        try {
            val main = app.activity
            playFromTheListenTab(app, "晚安故事")
            val player = main.player!!.player
            waitFor { player.currentMediaItem != null }
            assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
            assertTrue(player.playWhenReady)
            // The player sheet over the tabs shows it in its mini player, below the tab's row.
            waitFor(Duration.ofMillis(16)) { main.playerController?.isShowing() == true && shown(main).count { it == "晚安故事" } == 2 }
            assertEquals(shown(main).toString(), 2, shown(main).count { it == "晚安故事" })
        } finally {
            app.close()
        }
    }

    @Test
    fun resumesTheLastRecordOnStart() {
        // The last record, saved as the player saves it, auto-play off and the speed chosen before.
        val book = PlaybackTarget("2002", server.baseUrl() + "files/audio/2002.wav", "晚安故事", null, 3, 0L, 0L, null)
        runBlocking {
            getDataStore2(app).edit { it[AutoPlayKey] = false; it[PlayerFlags.flagKey] = true; it[PreferenceKeys.playbackSpeed] = 1.5f }
            b_2.w(getDataStore2(app), PlayerQueueSaveJob(book.toMediaItem()))
        }
        val main = start()
        waitFor { main.player?.player?.currentMediaItem != null }
        val player = main.player!!.player
        assertEquals("2002", b_2.O(player.currentMediaItem!!)!!.id)
        assertTrue(player.playWhenReady)
        assertFalse(player.shuffleModeEnabled)
        assertEquals(false, getDataStore2(app).readValue(PlayerFlags.flagKey))
        waitFor(Duration.ofMillis(16)) { player.playbackParameters.speed == 1.5f }
        assertEquals(1.5f, player.playbackParameters.speed)
    }

    @Test
    fun reordersAndDeletesSongsInThePlaylist() {
        val app = AppRun("13800001291")
        try {
            val main = app.activity
            playFromTheListenTab(app, "晚安故事")
            // Two songs in the playlist's store; on the me tab (no book rows), the mini player opens the
            // player, its 播放列表 the playlist.
            app.tap("me")
            val model = ViewModelProvider(main)[HistoryViewModel::class.java]
            fun order() = runBlocking { withContext(Dispatchers.IO) { model.database.getAll().first().map { it.id } } }
            runBlocking { withContext(Dispatchers.IO) {
                model.database.upsert(SongEntity("2001", app.server.baseUrl() + "files/audio/2001.wav", "河流的尽头（有声版）", position = 0))
                model.database.upsert(SongEntity("2002", app.server.baseUrl() + "files/audio/2002.wav", "晚安故事", position = 1))
            } }
            app.tap("晚安故事")
            app.tap("播放列表")
            waitFor(Duration.ofMillis(16)) { "河流的尽头（有声版）" in shown(main) }
            fun row(title: String) = nodes(root(main)).last { it.config.getOrNull(SemanticsActions.OnClick) != null && title in texts(it) }

            // The first row's handle dragged below the second: the store takes the new order. The drag
            // starts past the touch slop (not dragged itself) and stays in the list (no autoscroll).
            fun handle(title: String) = nodes(row(title)).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.maxBy { it.boundsInRoot.left }.boundsInRoot.center
            val from = handle("河流的尽头（有声版）")
            val gap = handle("晚安故事").y - from.y
            val slop = ViewConfiguration.get(main).scaledTouchSlop
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to slop + 2f, MotionEvent.ACTION_MOVE to gap / 2,
                MotionEvent.ACTION_MOVE to gap + slop + 6, MotionEvent.ACTION_UP to gap + slop + 6).forEach { (action, dy) ->
                compose(main).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.x, from.y + dy, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            }
            waitFor(Duration.ofMillis(16)) { order() == listOf("2002", "2001") }
            assertEquals(listOf("2002", "2001"), order())

            // 选择, pick a row, 删除: the song leaves the store.
            row("选择").config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(Duration.ofMillis(16)) { "删除" in shown(main) }
            row("河流的尽头（有声版）").config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { model.selectionState.value.selected?.size == 1 }
            row("删除").config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(Duration.ofMillis(16)) { order() == listOf("2002") && "河流的尽头（有声版）" !in shown(main) }
            assertEquals(listOf("2002"), order())
            assertTrue(shown(main).toString(), "河流的尽头（有声版）" !in shown(main))
        } finally {
            app.close()
        }
    }

    @Test
    fun listsACompletedDownloadOnTheDownloadScreen() {
        // the manifest's startup provider gives splitties its appCtx (the screen also lists downloaded books)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
        val main = start()
        val url = server.baseUrl() + "files/audio/2002.wav"
        // The playlist's song, and its Media3 download of the stand-in's audio through the app's
        // DownloadManagerHolder (nothing in the app enqueues one: the test adds and resumes it as
        // Media3's DownloadService would; Robolectric's network is never "validated", so no requirements).
        val model = ViewModelProvider(main)[DownloadViewModel::class.java]
        runBlocking { withContext(Dispatchers.IO) { model.musicDatabase.upsert(SongEntity("2002", url, "晚安故事")) } }
        val holder = model.downloadUtil
        holder.downloadManager.requirements = Requirements(0)
        holder.downloadManager.addDownload(DownloadRequest.Builder("2002", Uri.parse(url)).build())
        holder.downloadManager.resumeDownloads()
        waitFor { "2002" in holder.completedDownloadIds() }
        assertEquals(listOf("2002"), holder.completedDownloadIds())
        // The Me tab's 我的下载 lists it.
        main.navController!!.navigate("Download")
        waitFor(Duration.ofMillis(16)) { "晚安故事" in shown(main) }
        assertTrue(shown(main).toString(), shown(main).containsAll(listOf("我的下载", "晚安故事")))
        // The download goes again: kept in the process's caches, a later test's player would read it instead of streaming.
        holder.downloadManager.removeAllDownloads()
        waitFor { holder.completedDownloadIds().isEmpty() }
    }
}
