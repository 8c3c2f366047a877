package cn.belvolix.tracker

import android.app.Application
import cn.belvolix.tracker.db.trackerDb
import cn.belvolix.tracker.entities.BatchEventBody
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackerTest {

    /** Posts each batch as JSON to the stand-in's /track/report; its data is the count it stores. */
    private class StandInUploader(private val server: BackendServer) : EventUploader {
        val batchSizes: MutableList<Int> = Collections.synchronizedList(mutableListOf())
        @Volatile var stored = 0

        override suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String? {
            val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "api/v1/duku/reading/track/report"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(Gson().toJson(batchEventBody))).build()
            val answer = Gson().fromJson(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body(), JsonObject::class.java)
            batchSizes += batchEventBody.eventList.size
            stored = answer["data"].asString.toInt()
            return answer["resultCode"].asString
        }
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    @Test
    fun thirtiethEventUploadsOneBatchOfThirty() {
        val server = BackendServer(0).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val uploader = StandInUploader(server)
            TrackerManager.init(app, uploader, AppInfoProviderImpl(app))

            repeat(29) { EventTracker.trackSearch("河流$it") }
            waitUntil("29 stored events") { trackerDb.eventDao.getUnuploadedCount() == 29 }
            Thread.sleep(500)
            assertEquals(emptyList<Int>(), uploader.batchSizes.toList())

            EventTracker.trackPageView("home", "首页", url = null, durationMs = 5000L)
            waitUntil("the upload") { trackerDb.eventDao.getUnuploadedCount() == 0 }
            assertEquals(listOf(30), uploader.batchSizes.toList())
            assertEquals(30, uploader.stored)
        } finally {
            server.stop()
        }
    }
}
