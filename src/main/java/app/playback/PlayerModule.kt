package app.playback

import android.content.Context
import androidx.room.Room
import app.media.data.SongDatabaseWrapper
import com.torsanix.music.db.InternalDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.music.DownloadManagerHolder
import java.io.File

/**
 * The player's song store and downloads for Hilt hosts, as the generated ComponentProvider builds
 * them: Room's "duku_audio.db" in a SongDatabaseWrapper, and the DownloadManagerHolder over the
 * "download" and "exoplayer" caches under filesDir, one per app.
 */
@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {
    @Provides
    @Singleton
    fun provideSongDatabase(@ApplicationContext context: Context): SongDatabaseWrapper =
        SongDatabaseWrapper(Room.databaseBuilder(context, InternalDatabase::class.java, "duku_audio.db").build())

    @Provides
    @Singleton
    fun provideDownloads(@ApplicationContext context: Context, database: SongDatabaseWrapper): DownloadManagerHolder {
        val provider = StandaloneDatabaseProvider(context)
        fun cache(name: String) = SimpleCache(File(context.filesDir, name).apply { mkdirs() }, NoOpCacheEvictor(), provider)
        return DownloadManagerHolder(context, database, provider, cache("download"), cache("exoplayer"))
    }
}
