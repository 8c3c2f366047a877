package com.torsanix.music.db

import androidx.room.RoomDatabase
import app.media.data.SongStore

/**
 * Room database whose only DAO is the song store.
 */
abstract class InternalDatabase : RoomDatabase() {
    abstract fun getSongDao(): SongStore
}
