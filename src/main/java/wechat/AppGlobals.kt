package wechat

import com.tencent.mm.opensdk.openapi.IWXAPI

// The one WeChat OpenSDK holder: startup sets the app id and IWXAPI here, the share and callback
// screens read them (cn.belvolix.base.wxapi.WXManager reads and writes the same two fields).
object AppGlobals {
    var wxApi: IWXAPI? = null

    var wxAppId: String = ""
}
