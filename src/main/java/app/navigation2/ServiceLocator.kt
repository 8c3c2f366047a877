/*
 * Holds the app component and one provider field per dependency, each built from a
 * ComponentProvider order, and builds the ReadingApi client. createApi builds an OkHttp client
 * with NetworkInterceptor and wraps it in Retrofit. It then checks that ReadingApi and every
 * interface it extends are non-generic interfaces before returning Retrofit's implementation.
 */
package app.navigation2

import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections

/**
 * 应用级依赖容器
 */
class ServiceLocator(
    val appComponent: K1.m
) : Injectable,
    e7.d_2,
    e7.j_2,
    g7.a_2 {
    val self: ServiceLocator = this
    /**
     * Orders differ from field positions: database is 0, databaseProvider is 2, the caches are 3
     * and 4, and playerRepository is 1. When its provider runs, playerRepository reads the four
     * fields above it.
     */
    val database = h7.a_2.a(ComponentProvider(this, 0))
    val databaseProvider = h7.a_2.a(ComponentProvider(this, 2))
    val downloadCache = h7.a_2.a(ComponentProvider(this, 3))
    val playerCache = h7.a_2.a(ComponentProvider(this, 4))
    val playerRepository = h7.a_2.a(ComponentProvider(this, 1))

    fun createApi(): ReadingApi {
        // There are two separate AppNetworkConfig instances: config2 configures the OkHttp client,
        // and config configures Retrofit.
        val config = AppNetworkConfig()
        val applicationContext = appComponent.a
        c9.d_2.i(applicationContext)
        val config2 = AppNetworkConfig()
        val okHttpClient = NetworkFactory.createOkHttpClient(
            config2,
            listOf(
                NetworkInterceptor(
                    applicationContext
                )
            )
        )
        c9.d_2.i(okHttpClient)
        val retrofit = NetworkFactory.createRetrofit(
            config,
            okHttpClient,
            true
        )
        c9.d_2.i(retrofit)

        // 校验 API 接口声明并创建动态代理
        if (!ReadingApi::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks ReadingApi and its superinterfaces breadth-first. A generic interface anywhere in
        // that hierarchy is rejected with a message naming it, and naming ReadingApi as well when
        // the generic interface is a parent.
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ReadingApi::class.java)
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != ReadingApi::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(ReadingApi::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            // Queues the superinterfaces so each one is checked in turn; the loop ends once no
            // interfaces remain.
            Collections.addAll(deque, *candidate.interfaces)
        }
        // Retrofit validates the declarations again and builds the proxy that handles every call.
        return retrofit.create(ReadingApi::class.java)
    }
}
