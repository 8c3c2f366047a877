package feedback.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.data.FeedbackSubmitBody
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Sending feedback from its page, and the history page listing what the signed-in user sent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackScreensTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun historyShowsTheUsersFeedback() {
        harness.signIn("13800001241")
        runBlocking { harness.api.submitFeedback(FeedbackSubmitBody("目录页打不开", emptyList())) }
        val model = FeedbackHistoryViewModel(harness.service)
        harness.show { FeedbackHistoryScreen({}, {}, model) }
        val expected = listOf("我的留言", "目录页打不开")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
        assertTrue(shown.toString(), shown.any { it.endsWith("待回复") })
    }

    @Test
    fun submittedFeedbackReachesTheServer() {
        harness.signIn("13800001243")
        val model = FeedbackSubmitViewModel(harness.service)
        harness.show { FeedbackScreen({}, {}, model) }
        harness.textsWhen(listOf("提交"))
        harness.type("听书时进度条不动")
        harness.textsWhen(emptyList())
        harness.click("提交")
        val end = System.currentTimeMillis() + 30_000
        var sent = emptyList<String?>()
        while (sent.isEmpty() && System.currentTimeMillis() < end) {
            harness.textsWhen(emptyList())
            sent = runBlocking { harness.api.getFeedbackPage(1, 15).body()?.data?.list.orEmpty().map { it.content } }
        }
        assertTrue(sent.toString(), sent == listOf("听书时进度条不动"))
    }
}
