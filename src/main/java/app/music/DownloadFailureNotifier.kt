package app.music

import W1.C_2
import android.app.NotificationManager
import android.content.Context
import k2.c_2
import k2.f_2
import k2.h_2

class DownloadFailureNotifier(
    val context: Context,
    val notificationHelper: com.google.android.material.datepicker.i_2,
) : f_2 {
    /**
     * Ids start at 2 and grow with each failure, so failures show as separate notifications
     * instead of replacing one another.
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
                notificationHelper.p(
                    context,
                    2131230881,
                    name,
                    2131952132,
                    0,
                    0,
                    false,
                    false,
                    true,
                )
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
