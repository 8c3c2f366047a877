package app.book.impl

import cn.belvolix.net.AppNetworkConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The header interceptor AppNetworkConfig adds: every request carries the device description of
 * AppNetworkConfig.getHeaderParams(), kept to the printable ASCII an HTTP header allows.
 */
class AuthorNameMapper(private val config: AppNetworkConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val params = config.getHeaderParams().filter { it in ' '..'~' }
        return chain.proceed(chain.request().newBuilder().header("headerParams", params).build())
    }
}
