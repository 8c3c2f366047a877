package app.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.room.DatabaseConfiguration
import app.dispatch.data.model.PlaybackTarget
import app.media.data.SongDatabaseWrapper
import app.media.data.SongStore
import app.music.MusicBinder
import app.playback.BasePlayerActivity
import app.testing.ScreenHarness
import app.transition.DraggableNestedScroll
import app.transition.PlayerController
import base.PlayMode
import com.torsanix.music.db.InternalDatabase
import com.torsanix.music.playback.MusicService
import com.torsanix.music.viewmodels.AudioViewModel
import event.IntEventBus
import io.legado.app.InitManager
import java.lang.reflect.Proxy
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

// The audio sheet's body over a playing audio book: favourite, pause, the speed and playlist buttons.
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

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
            val activity = controller.get()
            activity.database = SongDatabaseWrapper(UnusedDatabase())
            controller.start().resume().visible()
            shadowOf(Looper.getMainLooper()).idle()
            val connection = activity.player!!
            activity.playFromMetadata(
                PlaybackTarget("2002", harness.server.baseUrl() + "files/audio/2002.wav", "晚安故事", "白鹭", 3, 0L, 0L, null),
                PlayMode.DEFAULT_MODE)
            val model = AudioViewModel()
            val speedDialog = mutableStateOf<Any?>(false)
            activity.setContent {
                val scope = rememberCoroutineScope()
                val sheet = remember {
                    PlayerController(scope, Animatable(600.dp, Dp.VectorConverter).apply { updateBounds(0.dp, 600.dp) }, 64f, Density(1f))
                }
                val body = AudioBookSheetContent(
                    sheet, 0, remember { mutableStateOf(null) }, remember { mutableLongStateOf(0L) }, remember { mutableLongStateOf(3_000L) },
                    connection, speedDialog, remember { mutableFloatStateOf(1f) }, remember { mutableStateOf(null) }, remember { IntEventBus() },
                    connection.repeatModeState.collectAsState(), connection.shuffleModeState.collectAsState(), remember { DraggableNestedScroll(sheet) },
                    activity, connection.currentItemState.collectAsState(), model.uiState.collectAsState(), model,
                ) as @Composable ColumnScope.() -> Unit
                Column { body() }
            }
            val root = {
                val composeView = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
                ((composeView as android.view.ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            }
            waitFor { texts(root()).containsAll(listOf("晚安故事", "1.0x", "播放列表", "暂停")) }
            assertTrue(texts(root()).toString(), texts(root()).containsAll(listOf("晚安故事", "1.0x", "播放列表", "暂停")))
            fun click(text: String) = clickables(root()).first { text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

            // The header's second button is the favourite mark.
            clickables(root())[1].config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { model.uiState.value.favoriteStatus == 1 }
            assertEquals(1, model.uiState.value.favoriteStatus)

            click("暂停")
            assertFalse(connection.player.playWhenReady)
            click("1.0x")
            assertEquals(true, speedDialog.value)
            click("播放列表")
            assertTrue(activity.playlistVisible.value)
        } finally {
            controller.pause().stop().destroy()
            service.destroy()
            InitManager.instance.bookInterfaceImpl = null
            harness.close()
        }
    }
}
