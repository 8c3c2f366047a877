package app.books

import android.util.Log
import app.util.toJsonOrEmpty
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.web.LoginEvent
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import session.UserSession

/**
 * The H5 page's small JS bridge handlers, by mode: 2 getDeviceInfo answers the device's maker,
 * product and model; 3 getNatvieLoginInfo answers the session's token and user as a LoginEvent;
 * others (1 questionSubmitEvent) only log what the page sent.
 */
class CloseHandler(private val mode: Int) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        when (mode) {
            2 -> function?.onCallBack(DeviceUtils.deviceInfo())
            3 -> function?.onCallBack(LoginEvent(UserSession.token, UserSession.userInfo).toJsonOrEmpty())
            else -> Log.i("NativeWebUI", "bridge event $mode data:$data")
        }
    }
}
