package app.book.impl

import android.content.Context
import cn.belvolix.base.utils.DeviceIdManager
import okhttp3.Interceptor
import okhttp3.Response
import session.UserSession

/**
 * The app's default OkHttp interceptor (ServiceLocator.createApi): every API request carries the
 * signed-in user's token (UserSession.token, when set) and this install's device id.
 */
class NetworkInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("deviceId", DeviceIdManager.getDeviceId(context))
        UserSession.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }
}
