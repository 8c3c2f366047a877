package cn.belvolix.base.network

import okhttp3.HttpUrl.Companion.toHttpUrl


import cn.belvolix.base.json.GsonUtils

import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import q9.z
import r9.b_2

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求工厂
 *
 * 负责创建和配置 OkHttpClient 和 Retrofit 实例
 * 通过 [NetworkConfig] 接口进行配置
 */
object NetworkFactory {

    /**
     * 创建 OkHttpClient
     *
     * @param config 网络配置接口，必传
     * @param defaultInterceptors 默认拦截器列表，会插入到配置拦截器之前
     * @return 配置好的 OkHttpClient
     */
    fun createOkHttpClient(config: NetworkConfig, defaultInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // Interceptors run in the order added: default ones, then config ones, then logging last,
        // so the log shows requests after every earlier interceptor has changed them.
        val builder = OkHttpClient.Builder()

        // 添加默认拦截器
        defaultInterceptors.forEach { builder.addInterceptor(it) }

        // 添加配置提供的额外拦截器
        config.additionalInterceptors.forEach { builder.addInterceptor(it) }

        // 添加日志拦截器
        if (config.enableLogging()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY logs headers and full request and response bodies for every call.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }

        // 设置超时时间
        builder.connectTimeout(config.connectTimeoutSeconds(), TimeUnit.SECONDS)
        builder.readTimeout(config.readTimeoutSeconds(), TimeUnit.SECONDS)
        builder.writeTimeout(config.writeTimeoutSeconds(), TimeUnit.SECONDS)

        return builder.build()
    }

    /**
     * 创建 Retrofit
     *
     * @param config 网络配置接口，必传
     * @param defaultInterceptors 默认拦截器列表
     * @param useSimpleGson 是否使用简化版 Gson（默认 true）
     * @return 配置好的 Retrofit 实例
     */
    fun createRetrofit(config: NetworkConfig, defaultInterceptors: List<Interceptor> = emptyList(), useSimpleGson: Boolean = true): Retrofit = createRetrofit(
        config = config,
        okHttpClient = createOkHttpClient(config, defaultInterceptors),
        useSimpleGson = useSimpleGson,
    )

    /**
     * 创建 Retrofit
     *
     * @param config 网络配置接口，必传
     * @param okHttpClient OkHttpClient 实例
     * @param useSimpleGson 是否使用简化版 Gson（默认 true）
     * @return 配置好的 Retrofit 实例
     */
    fun createRetrofit(config: NetworkConfig, okHttpClient: OkHttpClient, useSimpleGson: Boolean = true): Retrofit {
        // 选择使用哪个 Gson 实例
        val gson = if (useSimpleGson) GsonUtils.simpleGson else GsonUtils.defaultGson

        // 构建 Retrofit
        // 参考 Retrofit.Builder 构建方式
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<Any>()

        // 验证 baseUrl
        val baseUrl = Objects.requireNonNull(config.baseUrl, "baseUrl == null")
        val baseUrlHttpUrl = baseUrl.toHttpUrl()
        require(!("" != baseUrlHttpUrl.pathSegments[baseUrlHttpUrl.pathSegments.size - 1])) { "baseUrl must end in /: $baseUrlHttpUrl" }

        // 添加 Gson 转换器
        if (gson == null) throw NullPointerException("gson == null")
        // Converter order matters because Retrofit uses the first factory that accepts a type.
        // Gson goes after the first fixed entry and before the platform converters.
        converterFactories.add(GsonConverterFactory.create(gson))

        // 获取平台默认配置并填充
        // Retrofit.Builder puts its built-in converters first and the platform's call adapters and
        // converters last, around the Gson converter.
        return Retrofit.Builder().client(okHttpClient).baseUrl(baseUrlHttpUrl)
            .addConverterFactory(converterFactories[0] as Converter.Factory).build()
    }
}
