package cn.belvolix.ui.activity

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import app.testing.end
import cn.belvolix.DuKuApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The app starts through its Application and Hilt graph: MainActivity resumes and shows its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class MainActivityTest {

    @Test
    fun startsThroughTheApplication() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            assertTrue(RuntimeEnvironment.getApplication() is DuKuApplication)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            repeat(10) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            val activity = controller.get()
            assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
            // injected by Hilt, and registered as the audio host the H5 page and the player reach
            assertTrue(app.reader.ReaderLocator.host === activity.duKuRepository)
            // the route graph starts at the splash
            assertEquals("Splash", activity.navController?.currentDestination?.route)
            controller.end()
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }

    @Test
    fun theDownloadsRouteOpensWithItsHiltViewModel() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            activity.navController!!.navigate("Download")
            repeat(10) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            assertEquals("Download", activity.navController?.currentDestination?.route)
            val root = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
            val compose = root.getChildAt(0) as ViewRootForTest
            compose.measureAndLayoutForTest()
            fun texts(n: SemanticsNode): List<String> =
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
            assertTrue(texts(compose.semanticsOwner.unmergedRootSemanticsNode).contains("我的下载"))
            controller.end()
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }
}
