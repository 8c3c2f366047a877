/*
 * Room access to saved search history: the list is observed as a Flow with the newest id first,
 * and inserts replace rows with a matching key.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    @get:Query("SELECT * FROM searchHistory ORDER BY id DESC")
    val allSearchHistory: Flow<List<SearchHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg searchHistory: SearchHistory)

    @Delete
    suspend fun delete(vararg searchHistory: SearchHistory)

    @Query("DELETE FROM searchHistory")
    suspend fun deleteAll()
}
