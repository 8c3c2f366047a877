package cn.belvolix.tracker

import android.content.Context
import app.api.ReadingApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The tracker's Hilt bindings, for the activity that hands them to TrackerManager.init: uploads go
 * through ReadingApi (track/report), the version comes from the package manager.
 */
@Module
@InstallIn(SingletonComponent::class)
object TrackerModule {
    @Provides
    fun provideEventUploader(api: ReadingApi): EventUploader = EventUploaderImpl(api)

    @Provides
    fun provideAppInfoProvider(@ApplicationContext context: Context): AppInfoProvider = AppInfoProviderImpl(context)
}
