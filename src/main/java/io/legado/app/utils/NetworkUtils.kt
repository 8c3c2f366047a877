package io.legado.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import splitties.init.appCtx

/** Whether the network is there, for the syncs that skip their work without it. */
object NetworkUtils {

    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isAvailable(): Boolean {
        val manager = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
