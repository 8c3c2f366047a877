package app.me.sync

import android.app.Application
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.me.SettingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.UserSession
import stubs.backend.BackendServer

// Logging out: the backend stand-in drops the token and the app clears its session.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutActionTest {

    @Test
    fun logoutClearsTheSession() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
                .create(ReadingApi::class.java)
            val model = SettingViewModel(BookInterfaceImpl(api))
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800001236"))
                UserSession.token = api.login(LoginBody("login", "13800001236", server.smsCode("13800001236"))).body()?.data?.token
                assertNotNull(UserSession.token)
                UserSession.userInfo = api.getUserInfo().body()?.data
                LogoutAction(model, app).invoke(this)
            }
            assertNull(UserSession.token)
            assertNull(UserSession.userInfo)
            assertTrue(model.uiState.value.logoutSuccess)
        } finally {
            UserSession.token = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
