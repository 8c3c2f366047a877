/*
 * Declares a Room database at schema version 1 with a single song entity table, using Converters
 * and exposing its SongStore accessor.
 */
package com.torsanix.music.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.media.data.SongStore
import com.torsanix.music.db.entities.SongEntity

@Database(entities = [SongEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class InternalDatabase : RoomDatabase() {
    abstract fun getSongDao(): SongStore
}
