/*
 * Supplies the concrete database behind InternalDatabase. It builds the open helper from the
 * configuration plus an InternalDatabaseCallback and two fixed strings. It tracks invalidations
 * for the song table only and hands out a single lazily built Q1_2 as the SongStore.
 * clearAllTables deletes every song row in a transaction, then checkpoints the write-ahead log and
 * may vacuum. No type converters or auto migrations are registered.
 */
package com.torsanix.music.db

import N2.j_2
import androidx.appcompat.widget.Q1_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import data.InternalDatabaseCallback
import app.media.data.SongStore
import config.a_2
import config.b_2
import config.c_2
import config.K
import config.k
import config.p
import config.s
import app.sqlite.g_2
import java.util.Collections
import app.sqlite.a

class InternalDatabase_Impl : InternalDatabase() {
    /**
     * Volatile so that a Q1_2 published under the lock in getSongDao is seen by threads taking the
     * unlocked fast path.
     */
    @Volatile
    @JvmField
    var _songDao: Q1_2? = null

    public override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
        val _openCallback = j_2(config, InternalDatabaseCallback(this), "2b36387cb4ac938c1c5fc896f644fb98", "1da0de0a73279c368d18e4fb87052788")
        val _sqliteConfig = b_2(config.context, config.name, _openCallback)
        return config.sqliteOpenHelperFactory.K(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "song")
    }

    override fun clearAllTables() {
        // Runs before any database work, so the method fails early when it is called from the main
        // thread.
        super.assertNotMainThread()
        val _db: a_2 = (super.openHelper as g_2).a()
        try {
            super.beginTransaction()
            _db.k("DELETE FROM `song`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction sits in finally, so the transaction is closed even if the delete
            // throws; the checkpoint and VACUUM come after it because SQLite refuses VACUUM inside
            // a transaction.
            super.endTransaction()
            _db.p("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM is skipped whenever s() returns true.
            if (!_db.s()) {
                _db.k("VACUUM")
            }
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // SongStore is listed with no required converter classes.
        _typeConvertersMap.put(SongStore::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Double-checked locking: the first call creates one Q1_2 under the instance lock, and every
     * later call returns that same object without locking.
     */
    override fun getSongDao(): SongStore {
        if (_songDao != null) {
            return _songDao!!
        }
        synchronized(this) {
            if (_songDao == null) {
                _songDao = Q1_2(this)
            }
            return _songDao!!
        }
    }
}
