package app.book.actions

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import kotlinx.coroutines.runBlocking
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
import app.testing.end

// The book archive: the book's detail and the author's other books load from the backend stand-in,
// and "标为已读" marks the book read there.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookArchiveScreenTest {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun archiveShowsTheBookAndMarksItRead() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800001238"))
                UserSession.token = api.login(LoginBody("login", "13800001238", server.smsCode("13800001238"))).body()?.data?.token
            }
            val model = BookArchiveViewModel(BookInterfaceImpl(api))
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            val activity = controller.get()
            val view = ComposeView(activity)
            view.setContent { BookDetailScreens2.BookArchiveScreen("1001", {}, {}, {}, {}, model = model) }
            activity.setContentView(view)
            fun shown(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idle()
                return nodes((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            }
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end && shown().none { text(it) == "山间来信" }) Thread.sleep(20)
            val texts = shown().map(::text)
            // data.json: 山间来信, subtitle 一位邮差的四季, with its summary
            assertTrue(texts.toString(), texts.containsAll(listOf("山间来信", "一位邮差的四季", "山里的邮差每天走三十里路，把信送到每一户人家。")))

            val button = shown().first { text(it) == "标为已读" }
            generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            var readStatus = 0
            while (System.currentTimeMillis() < end && readStatus != 1) {
                shown()
                Thread.sleep(50)
                readStatus = runBlocking { api.getBookInfoDetail("1001", false, true, false).body()?.data?.readStatus ?: 0 }
            }
            assertEquals(1, readStatus)
            controller.end()
        } finally {
            UserSession.token = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
