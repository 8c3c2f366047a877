package cn.belvolix.tracker.entities

/**
 * 公共请求对象
 */
data class CommonContext(
    val deviceId: String,                     // 设备唯一标识（必传）
    val userId: Long? = null,                 // 用户ID
    val sessionId: String? = null,            // 会话ID（可为空）
    val appVersion: String? = null,           // 应用版本号
    val appBuild: String? = null,             // 应用构建号
    val platform: String = "Android",         // 平台
    val osVersion: String? = null,            // 系统版本
    val deviceModel: String? = null,          // 设备型号
    val networkType: String? = null,          // 网络类型
    val carrier: String? = null,              // 运营商
    val channel: String? = null,              // 渠道
    val ip: String? = null,                   // 客户端IP地址
    val userAgent: String? = null,            // UA
    val ext: Map<String, Any>? = null         // 扩展信息
)
