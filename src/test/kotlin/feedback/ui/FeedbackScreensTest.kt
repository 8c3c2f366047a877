package feedback.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import app.testing.AppRun
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.DuKuApplication
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Feedback in the running app: a message with 8 screenshots picked (then no 9th can be added), each
// uploaded through the OSS client to the stand-in's store, sent; then the history lists it and its
// detail shows it unanswered.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class FeedbackScreensTest {

    @Test
    fun feedbackWithImagesReachesHistoryAndDetail() {
        val app = AppRun("13800001243")
        try {
            app.go("FeedbackSubmit")
            app.textsWhen("我要留言", "(最多上传8张图片)")
            app.type("听书时进度条不动")
            for (i in 1..8) {
                // the first pick from the empty tile, then from the "+" tile; the system picker answers with a file
                app.tap(if (i == 1) "相机图标" else "+")
                val pick = shadowOf(app.activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
                val shot = File(app.activity.cacheDir, "shot$i.png").apply { writeBytes("screenshot $i".toByteArray()) }
                shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
                app.start.settle()
            }
            app.settleUntil { app.start.screenTexts(app.activity).none { it == "上传中..." || it == "等待上传" } }
            val shown = app.start.screenTexts(app.activity)
            assertEquals(shown.toString(), 8, shown.count { it == "×" })
            // the 8-image limit: no tile is left to pick a 9th
            assertFalse(shown.toString(), "+" in shown || "相机图标" in shown.map { it.trim('[', ']') })
            assertFalse(shown.toString(), "上传失败" in shown)
            app.tap("提交")
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app.activity))).create(ReadingApi::class.java)
            fun sent() = runBlocking { api.getFeedbackPage(1, 15).body()?.data?.list.orEmpty() }
            app.settleUntil { sent().isNotEmpty() }
            assertEquals("听书时进度条不动", sent().single().content)
            // each image is an object key of the stand-in's OSS store, which serves the picked bytes
            assertEquals((1..8).map { "screenshot $it" }, sent().single().imageUrls.orEmpty().map { URL(app.server.baseUrl() + it).readText() })
            app.go("FeedbackHistory")
            var texts = app.textsWhen("我的留言", "听书时进度条不动")
            assertTrue(texts.toString(), texts.any { it.endsWith("待回复") })
            app.tap("听书时进度条不动")
            texts = app.textsWhen("还没有回复哦，请耐心等待")
            assertEquals(texts.toString(), "feedbackDetail/{feedbackId}", app.route())
            assertTrue(texts.toString(), texts.containsAll(listOf("我的留言", "留言板", "听书时进度条不动", "留言回复", "还没有回复哦，请耐心等待")))
        } finally {
            app.close()
        }
    }
}
