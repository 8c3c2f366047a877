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
import androidx.compose.ui.text.AnnotatedString
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.me.UserViewModel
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

// Editing the profile: the rows show the signed-in user's profile, a new nickname entered in its
// field is posted to the backend stand-in when the screen is left.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileScreenTest {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun newNicknameIsPostedOnLeaving() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800001239"))
                UserSession.token = api.login(LoginBody("login", "13800001239", server.smsCode("13800001239"))).body()?.data?.token
            }
            var left = false
            val model = UserViewModel(BookInterfaceImpl(api))
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            val activity = controller.get()
            val view = ComposeView(activity)
            view.setContent { ProfileScreen({ left = true }, {}, model) }
            activity.setContentView(view)
            fun shown(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idle()
                return nodes((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            }
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end && shown().none { text(it) == "昵称" }) Thread.sleep(20)
            assertTrue(shown().map(::text).containsAll(listOf("编辑个人资料", "头像", "昵称", "性别", "签名", "生日")))

            // The nickname field is the first editable one.
            val field = shown().first { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("山间读者"))
            val back = shown().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("返回") == true }
            generateSequence(back) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            var name: String? = null
            while (System.currentTimeMillis() < end && name != "山间读者") {
                shown()
                Thread.sleep(50)
                name = runBlocking { api.getUserInfo().body()?.data?.userName }
            }
            assertTrue(left)
            assertEquals("山间读者", name)
            controller.end()
        } finally {
            UserSession.token = null
            UserSession.userInfo = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
