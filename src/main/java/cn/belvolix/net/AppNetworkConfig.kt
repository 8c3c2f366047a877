/*
 * Supplies settings to the shared networking layer: a base URL that the backend.url system
 * property can override, logging turned off, and one extra interceptor built with this config.
 * getHeaderParams also builds a device-description string from Build fields.
 */
package cn.belvolix.net

import android.os.Build
import app.book.impl.AuthorNameMapper
import cn.belvolix.base.network.NetworkConfig
import io.legado.app.utils.printOnDebug
import okhttp3.Interceptor

class AppNetworkConfig : NetworkConfig {

    override val baseUrl: String
        get() = System.getProperty("backend.url") ?: "https://api.bookservice.example/"

    override fun enableLogging(): Boolean = false

    override val additionalInterceptors: List<Interceptor>
        get() = listOf(AuthorNameMapper(this))

    fun getHeaderParams(): String {
        val params = HashMap<String, String>()
        try {
            params["MANUFACTURER"] = Build.MANUFACTURER
            params["BRAND"] = Build.BRAND
            params["MODEL"] = Build.MODEL
            params["SDK_INT"] = Build.VERSION.SDK_INT.toString()
            // If SUPPORTED_ABIS is empty this line throws. The catch keeps whatever keys were
            // already set, so the returned map can be partial.
            params["ABIS"] = Build.SUPPORTED_ABIS[0]
            params["RELEASE"] = Build.VERSION.RELEASE
        } catch (t: Throwable) {
            t.printOnDebug()
        }
        // HashMap.toString gives "{KEY=value, ...}" with no fixed key order.
        return params.toString()
    }

}
