/*
 * Receives WeChat Pay results. Each intent goes to the shared API held in WXManager, with this
 * activity as the handler. A pay response is re-sent as a broadcast carrying its error code, and
 * then the activity finishes. It keeps an API holder separate from WXEntryActivity's, set up
 * lazily in the same way.
 */
package cn.belvolix.wxapi

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import cn.belvolix.base.wxapi.WXManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import l.k

/**
 * 微信支付结果回调Activity
 */
class WXPayEntryActivity : k(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 确保微信API已初始化
        if (WXManager.WXAPI == null) {
            // Lazily builds and registers the API if WXManager has none, so the callback can be
            // parsed even when no earlier screen created it.
            WXManager.WXAPI = WXAPIFactory.createWXAPI(
                this,
                WXManager.WECHAT_APP_ID,
                true
            )
            WXManager.WXAPI?.registerApp(WXManager.WECHAT_APP_ID)
        }
        // 处理微信响应
        WXManager.WXAPI?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that getIntent reflects the latest pay callback.
        setIntent(intent)
        // 确保微信API已初始化
        if (WXManager.WXAPI == null) {
            WXManager.WXAPI = WXAPIFactory.createWXAPI(
                this,
                WXManager.WECHAT_APP_ID,
                true
            )
            WXManager.WXAPI?.registerApp(WXManager.WECHAT_APP_ID)
        }
        // 处理微信响应
        WXManager.WXAPI?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // 微信发送请求到第三方应用时的回调
        // 本场景为支付回调，不需要处理
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses are handled; any other type, or a null response, leaves the activity
        // open.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = resp.errCode
            // 向其他模块发送广播，传递支付结果
            val intent = Intent("com.duku.payment_result")
            // errCode is passed as it is, for example BaseResp.ErrCode.ERR_OK for success, so
            // receivers must read the SDK's codes themselves.
            intent.putExtra("payResult", errCode)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and overwrites
            // its extra with the newest result; FLAG_IMMUTABLE stops the intent from being changed
            // when it is sent.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // No package or component is set on the intent, so the broadcast goes to every
            // registered receiver that matches the action.
            pendingIntent.send()
            // 关闭当前Activity
            finish()
        }
    }
}
