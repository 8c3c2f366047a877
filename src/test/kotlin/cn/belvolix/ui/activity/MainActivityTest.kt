package cn.belvolix.ui.activity

import android.os.Looper
import androidx.lifecycle.Lifecycle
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
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }
}
