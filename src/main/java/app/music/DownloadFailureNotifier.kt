/*
 * Watches download changes and posts a system notification for every download whose state is 4,
 * building it with the given helper. Every other listener callback is empty.
 */
package app.music

import W1.C_2
import android.app.NotificationManager
import android.content.Context
import k2.c_2
import k2.f_2
import k2.h_2
import k2.a
import k2.b
import k2.g

class DownloadFailureNotifier(
    val context: Context,
    val notificationHelper: androidx.media3.exoplayer.offline.DownloadNotificationHelper,
) : f_2 {
    /**
     * Ids start at 2 and go up by one for each failure, so a new failure never replaces an earlier
     * notification. The counter lives only as long as this instance.
     */
    var nextNotificationId = 2

    override fun d(
        manager: h_2,
        download: c_2,
    ) {
        // State 4 marks a failed download.
        if (download.b == 4) {
            val name = C_2.n(download.a.g)
            val notification =
                notificationHelper.buildDownloadFailedNotification(context, 2131230881, null, name)
            val notificationId = nextNotificationId++
            val systemService = context.getSystemService("notification") as NotificationManager
            systemService.notify(notificationId, notification)
        }
    }

    override fun c() {}
    override fun f(manager: h_2, value: Boolean) {}
    override fun b(manager: h_2) {}
    override fun e() {}
    override fun a() {}
}
