package feedback.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.data.FeedbackSubmitBody
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The feedback history page lists what the signed-in user sent, answered or not.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackHistoryScreenTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun historyShowsTheUsersFeedback() {
        harness.signIn("13800001241")
        runBlocking { harness.api.submitFeedback(FeedbackSubmitBody("目录页打不开", emptyList())) }
        harness.show { FeedbackHistoryScreen({}, {}, FeedbackHistoryViewModel(harness.service)) }
        val expected = listOf("我的留言", "目录页打不开")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
        assertTrue(shown.toString(), shown.any { it.endsWith("待回复") })
    }
}
