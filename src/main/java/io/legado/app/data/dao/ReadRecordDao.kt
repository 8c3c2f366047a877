/*
 * Room access to the readRecord table, one row of reading time per book.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.ReadRecord

@Dao
interface ReadRecordDao {

    @get:Query("SELECT * FROM readRecord")
    val all: List<ReadRecord>

    /**
     * Null when the book has no record.
     */
    @Query("SELECT readTime FROM readRecord WHERE bookId = :bookId")
    fun getReadTime(bookId: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg readRecord: ReadRecord)

    /**
     * Matches rows by bookId; a record not yet stored stays absent and is not added.
     */
    @Update
    fun update(vararg readRecord: ReadRecord)
}
