// Joins okhttp3.internal.Util's checkDuration as OkHttpClient.Builder's timeouts call it.
package r9

import java.util.concurrent.TimeUnit

object b_2 {
    @JvmStatic
    fun b(duration: Long, unit: TimeUnit): Int = okhttp3.internal.checkDuration("timeout", duration, unit)
}
