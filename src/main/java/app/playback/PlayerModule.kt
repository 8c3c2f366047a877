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

/**
 * The player's song store for Hilt hosts (BasePlayerActivity's database), as the generated
 * ComponentProvider builds it: Room's "duku_audio.db" in a SongDatabaseWrapper, one per app.
 */
@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {
    @Provides
    @Singleton
    fun provideSongDatabase(@ApplicationContext context: Context): SongDatabaseWrapper =
        SongDatabaseWrapper(Room.databaseBuilder(context, InternalDatabase::class.java, "duku_audio.db").build())
}
