package app.messages.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.message.MessageListViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The book broadcast list (message type 2) composed with MessageListViewModel against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageScreenTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun broadcastListShowsTheBroadcastBooks() {
        harness.signIn("13800001240")
        val model = MessageListViewModel(harness.service)
        harness.show { MessageScreen("书友传达室", 2, {}, {}, {}, {}, model) }
        // data.json: 长安十二时 and 晚安故事 are the broadcast books
        val expected = listOf("书友传达室", "长安十二时", "晚安故事")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
    }
}
