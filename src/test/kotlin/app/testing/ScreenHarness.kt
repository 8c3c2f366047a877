package app.testing

import android.os.Looper
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.UserSession
import stubs.backend.BackendServer

/** The backend stand-in with its API and a signed-in user; [close] stops it and signs out. */
class ScreenHarness {
    val server: BackendServer = BackendServer(0).start().also { System.setProperty("backend.url", it.baseUrl()) }
    val api: ReadingApi = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(RuntimeEnvironment.getApplication())))
        .create(ReadingApi::class.java)
    val service = BookInterfaceImpl(api)

    /** Signs [phone] in by SMS code. */
    fun signIn(phone: String) = runBlocking {
        api.sendVerifyCode(VerifyCodeBody("login", phone))
        UserSession.token = api.login(LoginBody("login", phone, server.smsCode(phone))).body()?.data?.token
    }

    fun close() {
        UserSession.token = null
        System.clearProperty("backend.url")
        server.stop()
    }
}

/**
 * Ends the activity and runs what its composition left on the main looper: Robolectric drops those
 * messages between tests, and Compose's main dispatcher would then wait on them for good.
 */
fun ActivityController<*>.end() {
    pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
}
