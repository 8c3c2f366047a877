package cn.belvolix.base.wxapi

import com.tencent.mm.opensdk.openapi.IWXAPI

// 全局单例对象，用于管理微信开放平台（WX）的集成
// 统一存储微信SDK的核心实例和配置信息
object WXManager {
    // 微信API实例（使用var声明以支持后续初始化）
    var wxApi : IWXAPI? = null

    // 微信应用ID
    var wxAppId : String = ""
}
