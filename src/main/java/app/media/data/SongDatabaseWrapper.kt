/*
 * Implements SongStore by forwarding each call to the DAO taken from the database. It adds two
 * helpers. One rewrites song positions on the IO dispatcher, and the other hands a block to the
 * database's query executor with this wrapper as its argument.
 */
package app.media.data

import app.dispatch.data.model.PlaybackTarget
import com.torsanix.music.db.InternalDatabase
import com.torsanix.music.db.entities.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongDatabaseWrapper(
    private val database: InternalDatabase,
) : SongStore {
    /**
     * Fetched once at construction, and every forwarded call uses this same DAO.
     */
    private val delegate: SongStore = database.getSongDao()

    override fun updateLastPlayed(songId: String, timestamp: Long) = delegate.updateLastPlayed(songId, timestamp)

    override fun upsert(song: SongEntity) = delegate.upsert(song)

    override fun getSongFlow(id: String?) = delegate.getSongFlow(id)

    override fun update(song: SongEntity) = delegate.update(song)

    override fun delete(song: SongEntity) = delegate.delete(song)

    override fun insert(song: SongEntity): Long = delegate.insert(song)

    override fun count(): Int = delegate.count()

    override fun updateDuration(songId: String, duration: Long) = delegate.updateDuration(songId, duration)

    override fun runInTransaction(body: PlaybackTarget?, block: (SongStore) -> Unit) = delegate.runInTransaction(body, block)

    override fun getAll() = delegate.getAll()

    /** Stores each song's place in [songs] as its position (the playlist's order after a drag). */
    suspend fun updateSongOrder(songs: List<SongEntity>) = withContext(Dispatchers.IO) {
        // Each song is updated on its own, outside any transaction. For example, [c, a, b] gets
        // positions 0, 1 and 2 in that order.
        songs.forEachIndexed { index, song -> update(song.copy(position = index)) }
    }

    fun runOnQueryExecutor(block: (SongDatabaseWrapper) -> Unit) {
        // Returns without waiting, and the block runs later on the executor's thread.
        database.queryExecutor.execute(DatabaseRunnable(block, this))
    }
}
