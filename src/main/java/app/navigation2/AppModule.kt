package app.navigation2

import android.content.Context
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's Hilt bindings, as its generated graph (ServiceLocator.createApi, ViewModelComponent2.
 * createService) shows them: one ReadingApi on OkHttp + Retrofit with the token/device-id
 * interceptor, and a new BookInterfaceImpl over it for each view model.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context): ReadingApi {
        val okHttpClient = NetworkFactory.createOkHttpClient(AppNetworkConfig(), listOf(NetworkInterceptor(context)))
        return NetworkFactory.createRetrofit(AppNetworkConfig(), okHttpClient, true).create(ReadingApi::class.java)
    }

    @Provides
    fun provideService(api: ReadingApi): BookInterfaceImpl = BookInterfaceImpl(api)

    @Provides
    @Singleton
    fun provideRepository(api: ReadingApi): AppRepository = AppRepository(api)
}
