package cn.belvolix.youzan

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.launch

/**
 * The answer to the shop login of [YouzanMainActivity]: a token is synced into the shop page on
 * the UI thread (app.tasks.DispatchTask kind 1) and the shop account (its open id) is bound to the
 * app's user on the backend; a failure leaves the page as a guest's.
 */
class YouzanLoginCallback(
    private val activity: YouzanMainActivity,
    private val userId: String,
) : YzLoginCallback {

    override fun onSuccess(token: YouzanToken) {
        activity.runOnUiThread { activity.youzanWebView.sync(token) }
        activity.lifecycleScope.launch { AppWebDav.youZanBind(userId, token.yzOpenId) }
    }

    override fun onFail(message: String) {
        Log.e("YouzanLoginCallback", "有赞登录失败: userId=$userId, $message")
    }
}
