package app.media.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import app.dispatch.data.model.PlaybackTarget
import com.torsanix.music.db.entities.SongEntity
import kotlinx.coroutines.flow.Flow

/**
 * The song table of the music database.
 */
@Dao
interface SongStore {

    /**
     * Saves where playback of the song stopped.
     */
    @Query("UPDATE song SET currentPosition = :timestamp WHERE id = :songId")
    fun updateLastPlayed(songId: String, timestamp: Long)

    @Upsert
    fun upsert(song: SongEntity)

    @Query("SELECT * FROM song WHERE id = :id")
    fun getSongFlow(id: String?): Flow<SongEntity?>

    @Update
    fun update(song: SongEntity)

    @Delete
    fun delete(song: SongEntity)

    /**
     * -1 when a song with the same id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(song: SongEntity): Long

    @Query("SELECT COUNT(*) FROM song")
    fun count(): Int

    @Query("UPDATE song SET duration = :duration WHERE id = :songId")
    fun updateDuration(songId: String, duration: Long)

    /**
     * Runs block in one database transaction.
     */
    @Transaction
    fun runInTransaction(body: PlaybackTarget?, block: (SongStore) -> Unit) = block(this)

    /**
     * In playlist order.
     */
    @Query("SELECT * FROM song ORDER BY position")
    fun getAll(): Flow<List<SongEntity>>
}
