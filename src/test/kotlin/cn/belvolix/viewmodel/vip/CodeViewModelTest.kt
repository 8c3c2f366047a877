package cn.belvolix.viewmodel.vip

import android.app.Application
import android.os.Looper
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.startup.InitializationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import stubs.backend.BackendServer

// Redeeming an activation code: a blank code sends nothing, a 16-character one goes to the backend
// stand-in, which refuses every code.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeViewModelTest {

    @Test
    fun activationCodeIsRefused() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            // the manifest's startup provider, which gives splitties its appCtx
            Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
                .create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800001235"))
                UserSession.token = api.login(LoginBody("login", "13800001235", server.smsCode("13800001235"))).body()?.data?.token
            }
            val model = CodeViewModel(BookInterfaceImpl(api))
            assertFalse(model.checkInCode("   "))
            assertTrue(model.checkInCode("ABCD1234EFGH5678"))
            val end = System.currentTimeMillis() + 10_000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("激活码无效", ShadowToast.getTextOfLatestToast())
            assertFalse(model.uiState.value.success)
        } finally {
            UserSession.token = null
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
