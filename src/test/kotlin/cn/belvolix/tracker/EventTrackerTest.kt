package cn.belvolix.tracker

import android.app.Application
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.tracker.db.trackerDb
import cn.belvolix.tracker.entities.BatchEventBody
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackerTest {

    /** The app's uploader (ReadingApi's track/report on the stand-in), with each batch's size and answer. */
    private class RecordingUploader(private val uploader: EventUploader) : EventUploader {
        val batchSizes: MutableList<Int> = Collections.synchronizedList(mutableListOf())
        val answers: MutableList<String?> = Collections.synchronizedList(mutableListOf())
        val bodies: MutableList<BatchEventBody> = Collections.synchronizedList(mutableListOf())

        override suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String? =
            uploader.batchUploadEvents(batchEventBody).also {
                batchSizes += batchEventBody.eventList.size
                bodies += batchEventBody
                answers += it
            }
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** The tracker as the app starts it, uploading through ReadingApi to [server], with no events stored. */
    private fun startTracker(server: BackendServer): RecordingUploader {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("backend.url", server.baseUrl())
        val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
        val uploader = RecordingUploader(TrackerModule.provideEventUploader(api))
        TrackerManager.init(app, uploader, AppInfoProviderImpl(app))
        // trackerDb is process-wide: an earlier test's MainActivity may have stored events in it
        trackerDb.eventDao.clearAll()
        return uploader
    }

    @Test
    fun thirtiethEventUploadsOneBatchOfThirty() {
        val server = BackendServer(0).start()
        try {
            val uploader = startTracker(server)

            repeat(29) { EventTracker.trackSearch("河流$it") }
            waitUntil("29 stored events") { trackerDb.eventDao.getUnuploadedCount() == 29 }
            Thread.sleep(500)
            assertEquals(emptyList<Int>(), uploader.batchSizes.toList())

            EventTracker.trackPageView("home", "首页", url = null, durationMs = 5000L)
            // other tests' activities may still report into the process-wide tracker: wait for the upload itself
            waitUntil("the upload") { uploader.answers.isNotEmpty() }
            assertEquals(listOf(30), uploader.batchSizes.toList())
            assertEquals(listOf("A00000"), uploader.answers.toList())
        } finally {
            server.stop()
        }
    }

    /** Events still pending when a new session starts under another user go up under the session and user they were recorded in. */
    @Test
    fun pendingEventsKeepTheirSessionAndUser() {
        val server = BackendServer(0).start()
        try {
            val uploader = startTracker(server)

            EventTracker.updateUserId(7L)
            // the session init() opens at start
            EventTracker.getOrCreateSessionId()
            repeat(29) { EventTracker.trackSearch("河流$it") }
            waitUntil("29 stored events") { trackerDb.eventDao.getUnuploadedCount() == 29 }
            // back from the background (a new session), signed in as another user
            EventTracker.resetSession()
            EventTracker.updateUserId(8L)
            EventTracker.trackPageView("home", "首页", url = null, durationMs = 5000L)
            waitUntil("the uploads") { uploader.bodies.any { b -> b.eventList.any { it.eventName == "page_view" } } && uploader.bodies.sumOf { it.eventList.size } >= 30 }
            val searches = uploader.bodies.single { b -> b.eventList.any { it.eventName != "page_view" } }
            val view = uploader.bodies.single { b -> b.eventList.any { it.eventName == "page_view" } }
            assertEquals(listOf(29, 1), listOf(searches.eventList.size, view.eventList.size))
            assertEquals(listOf(7L, 8L), listOf(searches.common.userId, view.common.userId))
            assertTrue(searches.common.sessionId != view.common.sessionId)
        } finally {
            EventTracker.updateUserId(null as Long?)
            server.stop()
        }
    }
}
