package youzan

import android.text.TextUtils
import android.webkit.WebView
import cn.belvolix.youzan.YouzanMainActivity
import com.tencent.smtt.sdk.WebChromeClient

/**
 * The shop page's chrome client: a page title becomes the screen title. Empty and blank-page
 * titles leave it unchanged; only "会员主页" is shown as is, any other title shows "书屋"
 * (the rule of app.tasks.DispatchTask kind 2).
 */
class YouzanChromeClient(private val activity: YouzanMainActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title.isNullOrEmpty() || title == "about:blank") {
            return
        }
        activity.runOnUiThread {
            activity.titleView.text = if (TextUtils.equals(title, "会员主页")) title else "书屋"
        }
    }
}
