package app.player

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import app.dispatch.data.model.PlaybackTarget
import app.media.data.SongDatabaseWrapper
import app.playback.openPlayer
import app.testing.ScreenHarness
import app.testing.end
import base.PlayMode
import config.PreferenceKeys
import prefs.PreferenceStore
import kotlinx.coroutines.runBlocking
import com.torsanix.music.playback.MusicServiceTest.PlayerActivity
import com.torsanix.music.playback.MusicServiceTest.UnusedDatabase
import com.torsanix.music.viewmodels.AudioViewModel
import io.legado.app.InitManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import cn.belvolix.StartApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

// The player sheet (ComposeUiUtils.AudioScreen in the activity's sheet host) over a playing audio
// book: the mini player expands it; replay, pause, seek, favourite, the speed, the playlist button; a drag
// down dismisses it and stops the player.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioSheetTest {

    // A wait while the sheet moves advances the clock by [step] a turn (its animation runs on it;
    // so does the 3 s audio).
    private fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    /** The first compose root under [view], laid out (Robolectric draws nothing). */
    private fun compose(view: View): View {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(view)!!.also { it.measureAndLayoutForTest() }.view
    }

    private fun semantics(view: View): SemanticsNode = (compose(view) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::texts)

    private fun clickables(n: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + n.children.flatMap(::clickables)

    @Test
    fun pausesSeeksFavouritesSetsTheSpeedAndStopsOnDismiss() {
        val harness = ScreenHarness()
        InitManager.instance.bookInterfaceImpl = harness.service
        harness.signIn("13800000001")
        val service = StartApp().bindMusicService()
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(PlayerActivity::class.java).create()
        try {
            // The player activity's screens with its player sheet over them, as the app shows them.
            val activity = controller.get()
            activity.database = SongDatabaseWrapper(UnusedDatabase())
            activity.setContent { activity.ProvidePlayer {} }
            controller.start().resume().visible()
            // Once bound, the sheet host shows the (empty) mini player: auto-play is on by default.
            waitFor(Duration.ofMillis(16)) { activity.playerController?.isShowing() == true }
            val connection = activity.player!!
            activity.playFromMetadata(
                PlaybackTarget("2002", harness.server.baseUrl() + "files/audio/2002.wav", "晚安故事", "白鹭", 3, 0L, 0L, null),
                PlayMode.DEFAULT_MODE)
            activity.openPlayer()
            val root = { semantics(activity.window.decorView) }
            fun click(text: String) = clickables(root()).first { text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

            // The mini player shows the playing title (its recomposition waits on a frame, hence the
            // clock); a tap on it expands the sheet.
            waitFor(Duration.ofMillis(16)) { "晚安故事" in texts(root()) }
            click("晚安故事")
            val model = ViewModelProvider(activity)[AudioViewModel::class.java]
            // The clock runs the 3 s audio to its end meanwhile: the play button then replays it.
            waitFor(Duration.ofMillis(16)) { activity.playerController!!.progress.value == 1f && connection.player.playbackState == Player.STATE_ENDED }
            waitFor { model.uiState.value.bookInfo != null && "播放" in texts(root()) }
            assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("晚安故事", "1.0x", "播放列表", "播放")))
            // The replayed audio (read again from its start) can run to its end within one of the
            // player's 10 ms work steps on the clock: frames 1 ms apart show the label between them.
            val frameDelay = ShadowChoreographer.getFrameDelay()
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(1))
            click("播放")
            waitFor(Duration.ofMillis(1)) { "暂停" in texts(root()) }
            ShadowChoreographer.setFrameDelay(frameDelay)
            assertTrue(connection.player.playWhenReady)
            click("暂停")
            assertFalse(connection.player.playWhenReady)
            // 30 s on stops at the 3 s audio's end; 30 s back at its start.
            click("+30")
            assertEquals(connection.player.duration.toDouble(), connection.player.currentPosition.toDouble(), 1.0)
            click("-30")
            assertEquals(0L, connection.player.currentPosition)

            // The header's second button is the favourite mark.
            clickables(root())[1].config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { model.uiState.value.favoriteStatus == 1 }
            assertEquals(1, model.uiState.value.favoriteStatus)

            click("1.0x")
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = semantics(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(texts(dialog).contains("倍速"))
            // Its 1.5x row: the player takes the speed and the settings store keeps it for the next start.
            clickables(dialog).first { "1.5x" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { PreferenceStore.readValue(PreferenceStore.dataStore(app), PreferenceKeys.playbackSpeed) == 1.5f }
            assertEquals(1.5f, connection.player.playbackParameters.speed)
            assertEquals(1.5f, PreferenceStore.readValue(PreferenceStore.dataStore(app), PreferenceKeys.playbackSpeed))
            click("播放列表")
            assertTrue(activity.playlistVisible.value)

            // Back collapses the sheet to the mini player; dragging that down dismisses the sheet,
            // which stops the player and clears its items.
            activity.playlistVisible.value = false
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(Duration.ofMillis(16)) { activity.playerController!!.currentOffset() == 64f }
            val view = compose(activity.window.decorView)
            val density = activity.resources.displayMetrics.density
            val down = SystemClock.uptimeMillis()
            fun touch(action: Int, dy: Float) = view.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, view.height - 32 * density + dy * density, 0))
            touch(MotionEvent.ACTION_DOWN, 0f)
            for (step in 1..10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                touch(MotionEvent.ACTION_MOVE, step * 10f)
            }
            touch(MotionEvent.ACTION_UP, 100f)
            waitFor(Duration.ofMillis(16)) { activity.playerController?.isShowing() == false }
            assertFalse(activity.playerController!!.isShowing())
            assertEquals(null, connection.player.currentMediaItem)
            assertEquals(Player.STATE_IDLE, connection.player.playbackState)
        } finally {
            runBlocking { PreferenceStore.dataStore(app).edit { it.remove(PreferenceKeys.playbackSpeed) } }
            controller.end()
            service.destroy()
            InitManager.instance.bookInterfaceImpl = null
            harness.close()
        }
    }
}
