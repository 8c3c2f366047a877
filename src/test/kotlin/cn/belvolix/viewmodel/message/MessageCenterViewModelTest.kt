package cn.belvolix.viewmodel.message

import android.app.Application
import android.os.Looper
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import app.message.messageReadLaunch
import cn.belvolix.data.LoginBody
import cn.belvolix.data.MessageReadBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import stubs.backend.BackendServer

// The message center's summaries and the unread badge, loaded from the backend stand-in for a
// user signed in by SMS code.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs [body] against the backend stand-in for a user signed in by SMS code. */
    private fun signedIn(phone: String, body: (ReadingApi) -> Unit) {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(RuntimeEnvironment.getApplication())))
                .create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", phone))
                UserSession.token = api.login(LoginBody("login", phone, server.smsCode(phone))).body()?.data?.token
            }
            body(api)
        } finally {
            UserSession.token = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }

    @Test
    fun summariesAndUnreadCountFromTheBackend() {
        signedIn("13800001234") { api ->
            val center = MessageCenterViewModel(BookInterfaceImpl(api))
            center.refresh()
            waitFor { center.state.value.summaryList != null }
            // data.json's last system message is the summary's title
            assertEquals("春日共读活动开始了", center.state.value.summaryList?.systemMessageSummary?.messageTitle)

            val unread = MessageUnreadViewModel(BookInterfaceImpl(api))
            unread.loadUnreadCount()
            waitFor { unread.unreadState.value.unreadCount > 0 }
            val summary = center.state.value.summaryList!!
            val expected = listOfNotNull(summary.systemMessageSummary, summary.broadcastBookMessageSummary, summary.feedbackMessageSummary)
                .sumOf { it.unreadCount }
            // a new user has read nothing: both system messages count
            assertTrue(summary.systemMessageSummary!!.unreadCount == 2)
            assertEquals(expected, unread.unreadState.value.unreadCount)
        }
    }

    @Test
    fun markingSystemMessagesReadClearsTheirCount() {
        signedIn("13800001235") { api ->
            val center = MessageCenterViewModel(BookInterfaceImpl(api))
            center.refresh()
            waitFor { center.state.value.summaryList != null }
            val system = center.state.value.summaryList!!.systemMessageSummary!!
            assertEquals(2, system.unreadCount)
            runBlocking { messageReadLaunch(center, MessageReadBody(system.messageTime, 1)) }
            center.refresh()
            waitFor { center.state.value.summaryList?.systemMessageSummary?.unreadCount == 0 }
            assertEquals(0, center.state.value.summaryList?.systemMessageSummary?.unreadCount)
        }
    }
}
