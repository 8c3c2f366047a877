/*
 * Logs the page URL on each share tap and reports a share event with the title, source and a
 * channel label.
 */
package app.navigation2

import android.util.Log
import cn.belvolix.tracker.EventTracker
import io.legado.app.share.WxShareDialog

class ShareClickListener(
    private val pageUrl: String,
    private val title: String,
    private val source: String
) : WxShareDialog.OnShareClickListener {
    override fun onShareClick(i: Int) {
        Log.i("EventTracker", "AudioInterfaceImpl onShareClick pageUrl：$pageUrl")
        // Index 0 gets the WeChat label; any other index gets the Moments label.
        val channel = if (i == 0) {
            "微信"
        } else {
            "朋友圈"
        }
        EventTracker.trackShare(title, channel, source)
    }
}
