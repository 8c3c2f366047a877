/*
 * Sets the WeChat app id in AppGlobals, creates the API from that id, stores it and registers the
 * app. It then initialises Umeng for phones with IMSI, ICCID, IMEI and Wi-Fi MAC collection turned
 * off. Finally it loads the bold, medium and regular fonts into FontHolder paths. The id must be
 * set before createWXAPI reads it back from AppGlobals.
 */
package app.startup

import androidx.activity.ComponentActivity
import cn.belvolix.base.BaseResources
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import app.common.FontHolder
import wechat.AppGlobals

/**
 * 初始化微信、友盟 SDK 并加载字体。
 */
fun initSdk(context: ComponentActivity) {
    AppGlobals.wxAppId = "YOUR_WECHAT_APP_ID"
    val api = WXAPIFactory.createWXAPI(context, AppGlobals.wxAppId, true)
    AppGlobals.wxApi = api
    api?.registerApp(AppGlobals.wxAppId)

    UMConfigure.init(
        context,
        "YOUR_UMENG_APP_KEY",
        "default",
        UMConfigure.DEVICE_TYPE_PHONE,
        ""
    )
    UMConfigure.enableImsiCollection(false)
    UMConfigure.enableIccidCollection(false)
    UMConfigure.enableImeiCollection(false)
    UMConfigure.enableWiFiMacCollection(false)

    FontHolder.boldPath = FontHolder.loadFont(context, BaseResources.font.noto_sans_sc_bold, "SourceHanSerifCN-Bold.otf")
    FontHolder.mediumPath = FontHolder.loadFont(context, BaseResources.font.noto_sans_sc_medium, "SourceHanSerifCN-Medium.otf")
    FontHolder.regularPath = FontHolder.loadFont(context, BaseResources.font.noto_sans_sc_regular, "SourceHanSerifCN-Regular.otf")
}
