package app.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.room.DatabaseConfiguration
import app.dispatch.data.model.PlaybackTarget
import app.media.data.SongDatabaseWrapper
import app.media.data.SongStore
import app.music.MusicBinder
import app.playback.BasePlayerActivity
import app.playback.openPlayer
import app.testing.ScreenHarness
import app.testing.end
import base.PlayMode
import com.torsanix.music.db.InternalDatabase
import com.torsanix.music.playback.MusicService
import com.torsanix.music.viewmodels.AudioViewModel
import io.legado.app.InitManager
import java.lang.reflect.Proxy
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

// The player sheet (ComposeUiUtils.AudioScreen in the activity's sheet host) over a playing audio
// book: the mini player expands it; replay, favourite, pause, the speed and playlist buttons.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioSheetTest {

    class PlayerActivity : BasePlayerActivity()

    private class UnusedDatabase : InternalDatabase() {
        override fun getSongDao(): SongStore = Proxy.newProxyInstance(
            SongStore::class.java.classLoader, arrayOf(SongStore::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SongStore
        override fun createOpenHelper(config: DatabaseConfiguration) = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, "song")
        override fun clearAllTables() = Unit
    }

    // A wait while the sheet moves advances the clock by [step] a turn (its animation runs on it;
    // so does the 3 s audio).
    private fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    /** The semantics of the first compose root under [view], laid out (Robolectric draws nothing). */
    private fun semantics(view: View): SemanticsNode {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(view)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::texts)

    private fun clickables(n: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + n.children.flatMap(::clickables)

    @Test
    fun favouritesPausesAndOpensSpeedAndPlaylist() {
        val harness = ScreenHarness()
        InitManager.instance.bookInterfaceImpl = harness.service
        harness.signIn("13800000001")
        val service = Robolectric.buildService(MusicService::class.java).create()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.get().onBind(Intent()) as MusicBinder)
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
            click("播放")
            waitFor { "暂停" in texts(root()) }
            assertTrue(connection.player.playWhenReady)
            click("暂停")
            assertFalse(connection.player.playWhenReady)

            // The header's second button is the favourite mark.
            clickables(root())[1].config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { model.uiState.value.favoriteStatus == 1 }
            assertEquals(1, model.uiState.value.favoriteStatus)

            click("1.0x")
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(texts(semantics(ShadowDialog.getLatestDialog().window!!.decorView)).contains("倍速"))
            click("播放列表")
            assertTrue(activity.playlistVisible.value)
        } finally {
            controller.end()
            service.destroy()
            InitManager.instance.bookInterfaceImpl = null
            harness.close()
        }
    }
}
