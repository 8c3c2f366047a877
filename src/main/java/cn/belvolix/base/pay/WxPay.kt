/*
 * Starts a WeChat payment by creating and registering the shared WXManager API on first use, then
 * checking that the WeChat app is installed. It then copies the WxPayData fields into a PayReq and
 * sends it.
 */
package cn.belvolix.base.pay

import android.app.Activity

import cn.belvolix.base.utils.toastOnUi
import cn.belvolix.base.wxapi.WXManager

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPay :PayHandler<WxPayData>() {
    override fun pay(payData:WxPayData,activity: Activity) {
        var wxapi = WXManager.WXAPI
        if (null == wxapi) {
            activity.toastOnUi("请稍后，正在加载微信配置...")

            // The created API is stored in WXManager, so later payments reuse it instead of
            // creating and registering it again.
            WXManager.WXAPI = WXAPIFactory.createWXAPI(activity, WXManager.WECHAT_APP_ID, true)
            // 注册到微信
            WXManager.WXAPI?.registerApp(WXManager.WECHAT_APP_ID)
            wxapi = WXManager.WXAPI
        }

        wxapi?.let { wxapi ->
            if (!wxapi.isWXAppInstalled) {
                activity.toastOnUi("您需要安装微信客户端才能支付！")
                // Returns without sending any request.
                return
            }
            val request = PayReq().apply {
                appId = payData.appid
                partnerId = payData.partnerid
                prepayId = payData.prepayid
                packageValue = payData.packageValue
                nonceStr = payData.noncestr
                timeStamp = payData.timestamp
                sign = payData.sign
            }
            wxapi.sendReq(request)

        }
    }

}
