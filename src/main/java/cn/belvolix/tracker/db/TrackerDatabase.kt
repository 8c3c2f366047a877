/*
 * Room database holding only the tracker_events table at version 1, without schema export;
 * eventDao gives access to its rows.
 */
package cn.belvolix.tracker.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * 埋点事件本地数据库
 */
@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
abstract class TrackerDatabase : RoomDatabase() {
    abstract val eventDao: EventDao

    companion object {
        const val DATABASE_NAME = "duku_tracker.db"
    }
}
