/*
 * Checks the daily cap on the reading-activity popup against a local BackendServer. The test seeds
 * the popup_manager preferences with today's date and a count of 2, then starts MainActivity twice
 * through start(). The first launch shows the popup and raises the count to 3. The second launch
 * finds the cap reached, so the popup stays hidden and the count stays at 3.
 */
package cn.belvolix.ui.activity

import android.content.Context
import android.os.Looper
import cn.belvolix.DuKuApplication
import java.time.Duration
import java.util.Date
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
import popup.NewbiePopupManager
import app.testing.end
import stubs.backend.BackendServer

/** The reading-activity popup shows 5 s after MainActivity starts, at most 3 times a day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class ReadingActivityPopupTest {

    @Test
    fun showsAtMostThreeTimesADay() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("popup_manager", Context.MODE_PRIVATE)
            // commit() writes synchronously, so both values are stored before the activity reads
            // them. The date is formatted with the manager's own dateFormat so that it reads as
            // today.
            prefs.edit().putString("newbie_popup_date", NewbiePopupManager.dateFormat.format(Date())).putInt("newbie_popup_count", 2).commit()
            assertTrue(start().showRecommendPopup.value)
            assertEquals(3, prefs.getInt("newbie_popup_count", 0))
            assertFalse(start().showRecommendPopup.value)
            assertEquals(3, prefs.getInt("newbie_popup_count", 0))
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // 5 s of main-looper time for the popup's delay, then real time for the backend's answer
        repeat(60) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        return activity.also { controller.end() }
    }
}
