package cn.belvolix.base.wxapi

import com.tencent.mm.opensdk.openapi.IWXAPI
import wechat.AppGlobals

// 全局单例对象，用于管理微信开放平台（WX）的集成
// 统一存储微信SDK的核心实例和配置信息
object WXManager {
    // 微信API实例（使用var声明以支持后续初始化）
    var WXAPI : IWXAPI? get() = AppGlobals.wxApi; set(value) { AppGlobals.wxApi = value }

    // 微信应用ID
    var WECHAT_APP_ID : String get() = AppGlobals.wxAppId; set(value) { AppGlobals.wxAppId = value }
}
