package cn.belvolix.base.network

import okhttp3.Interceptor

/**
 * 网络配置接口
 *
 * 通过实现此接口来自定义网络请求的基础配置
 *
 * @example
 * ```kotlin
 * class MyNetworkConfig : NetworkConfig {
 *     override val baseUrl = "https://api.example.com/"
 *     override fun enableLogging() = true
 *     override fun connectTimeoutSeconds() = 30L
 *     override fun readTimeoutSeconds() = 30L
 *     override fun writeTimeoutSeconds() = 30L
 *     override val additionalInterceptors: List<Interceptor> = emptyList()
 * }
 * ```
 */
interface NetworkConfig {
    /** 接口基础地址 */
    val baseUrl: String

    /** 是否开启网络请求日志，默认开启 */
    fun enableLogging(): Boolean = true

    /** 连接超时时间（秒），默认30秒 */
    fun connectTimeoutSeconds(): Long = 30L

    /** 读取超时时间（秒），默认30秒 */
    fun readTimeoutSeconds(): Long = 30L

    /** 写入超时时间（秒），默认30秒 */
    fun writeTimeoutSeconds(): Long = 30L

    /** 额外的拦截器列表，会添加到默认拦截器之后 */
    val additionalInterceptors: List<Interceptor>
        get() = emptyList()
}
