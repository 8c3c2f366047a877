package cn.belvolix.ui.activity

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import app.testing.end
import cn.belvolix.DuKuApplication
import cn.belvolix.StartApp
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
import session.UserSession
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

    /** A returning user (signed in, agreement given, network up): the splash hands on to home; the Me tab opens the favourites and the downloads. */
    @Test
    fun signedInStartGoesHome() {
        val start = StartApp()
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
        start.signIn("13800001271", server)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun route() = activity.navController?.currentDestination?.route
        fun tap(name: String) {
            start.semanticsNodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && name in start.names(it) }
                .config[SemanticsActions.OnClick].action?.invoke()
            start.settle()
        }
        try {
            val end = System.currentTimeMillis() + 30_000
            while (route() == "Splash" && System.currentTimeMillis() < end) start.settle()
            assertEquals("home", route())
            start.settle()
            tap("me")
            tap("我的收藏")
            assertEquals("Collect", route())
            activity.navController!!.popBackStack()
            start.settle()
            tap("我的下载")
            assertEquals("Download", route())
        } finally {
            controller.end()
            UserSession.token = null
            UserSession.userId = null
            UserSession.userInfo = null
            server.stop()
            System.clearProperty("backend.url")
        }
    }
}
