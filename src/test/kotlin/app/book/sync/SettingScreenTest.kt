package app.book.sync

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
import cn.belvolix.viewmodel.me.SettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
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

// The settings screen: its rows and the measured cache size show, and its logout button signs the
// user out on the backend stand-in and hands on to login.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreenTest {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun settingsShowCacheAndLogOut() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800001237"))
                UserSession.token = api.login(LoginBody("login", "13800001237", server.smsCode("13800001237"))).body()?.data?.token
            }
            var loginShown = false
            val model = SettingViewModel(BookInterfaceImpl(api))
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val view = ComposeView(activity)
            view.setContent { SettingScreen({}, {}, {}, {}, { loginShown = true }, {}, {}, model) }
            activity.setContentView(view)
            fun shown(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idle()
                return nodes((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            }
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end && shown().none { text(it).endsWith("KB") || text(it).endsWith("MB") }) Thread.sleep(20)
            val texts = shown().map(::text)
            assertTrue(texts.toString(), texts.containsAll(listOf("系统设置", "清除缓存", "注销账号")) && texts.any { it.endsWith("B") })

            val button = shown().first { text(it) == "退出登录" }
            generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            while (System.currentTimeMillis() < end && !loginShown) { shown(); Thread.sleep(20) }
            assertTrue(loginShown)
            assertNull(UserSession.token)
        } finally {
            UserSession.token = null
            UserSession.userId = null
            UserSession.userInfo = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
