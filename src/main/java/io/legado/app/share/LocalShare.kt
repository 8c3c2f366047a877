package io.legado.app.share

import android.app.Activity
import android.content.Intent

/**
 * Shares through the system's share sheet rather than WeChat.
 */
object LocalShare {

    fun shareText(activity: Activity, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
