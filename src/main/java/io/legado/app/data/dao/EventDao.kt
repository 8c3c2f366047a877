/*
 * Room access to the event_log table, which serves as a local queue of events waiting to be
 * uploaded. Events are inserted, then read oldest-first, optionally in limited batches, while
 * isUploaded is 0. After that they are either flagged as uploaded with a timestamp or deleted by
 * id. Uploaded rows older than a cutoff can be pruned later.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.EventEntity

@Dao
interface EventDao {

    /**
     * REPLACE overwrites any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: EventEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(events: List<EventEntity>)

    @Query("SELECT * FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC")

    fun getUnuploadedEvents(): List<EventEntity>

    /**
     * Oldest events come first. Rows stay at uploaded = 0 until markAsUploaded or deleteEvents runs,
     * so calling again returns the same batch.
     */
    @Query("SELECT * FROM event_log WHERE isUploaded = 0 ORDER BY eventTime ASC LIMIT :limit")

    fun getUnuploadedEventsLimit(limit: Int): List<EventEntity>

    /**
     * The default uploadTime is taken when the call runs, and deleteUploadedEventsBefore later
     * compares its cutoff against this value.
     */
    @Query("UPDATE event_log SET isUploaded = 1, uploadTime = :uploadTime WHERE id IN (:ids)")

    fun markAsUploaded(ids: List<Long>, uploadTime: Long = System.currentTimeMillis())

    @Query("DELETE FROM event_log WHERE id IN (:ids)")

    fun deleteEvents(ids: List<Long>)

    @Query("SELECT COUNT(*) FROM event_log WHERE isUploaded = 0")

    fun getUnuploadedCount(): Int

    @Query("DELETE FROM event_log WHERE isUploaded = 1 AND uploadTime < :beforeTime")

    fun deleteUploadedEventsBefore(beforeTime: Long)

    @Query("DELETE FROM event_log")

    fun clearAll()
}
