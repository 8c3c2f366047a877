/*
 * Receives WeChat SDK callbacks for login authorisation and message sharing. Each incoming intent
 * is handed to the shared API held in AppGlobals, with this activity as the handler. The activity
 * finishes once any response arrives.
 */
package cn.belvolix.wxapi

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import l.k
import wechat.AppGlobals

class WXEntryActivity : k() , IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 确保微信 API 已初始化
        if (AppGlobals.wxApi == null) {
            // The API is created and registered only when AppGlobals has none yet, so a callback
            // can still be parsed even if nothing set it up earlier; once it is set, the shared
            // instance is reused.
            AppGlobals.wxApi = WXAPIFactory.createWXAPI(this, AppGlobals.wxAppId, true)
            AppGlobals.wxApi?.registerApp(AppGlobals.wxAppId)
        }
        // 处理微信回调
        AppGlobals.wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this callback rather than
        // the one that first launched the activity.
        setIntent(intent)  // 更新 Activity 的 intent
        // 确保微信 API 已初始化
        if (AppGlobals.wxApi == null) {
            AppGlobals.wxApi = WXAPIFactory.createWXAPI(this, AppGlobals.wxAppId, true)
            AppGlobals.wxApi?.registerApp(AppGlobals.wxAppId)
        }
        // 处理微信回调
        AppGlobals.wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are accepted and ignored.
     */
    override fun onReq(req: BaseReq?) {
        // 微信发送请求到第三方应用时的回调
    }

    override fun onResp(resp: BaseResp?) {
        // Only ERR_OK is matched, and its branches are empty, so success and failure leave the app
        // in the same state.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 处理不同类型的响应
                when (resp) {
                    is SendAuth.Resp -> {
                        // 授权成功
                    }
                    is SendMessageToWX.Resp -> {
                        // 分享成功
                    }
                }
            }
        }
        // Runs for every response, including null.
        finish() // 处理完成后关闭当前Activity
    }
}
