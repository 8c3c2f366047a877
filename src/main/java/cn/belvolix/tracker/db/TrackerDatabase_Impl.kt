/*
 * Builds and manages a single-table event store. createOpenHelper wraps a callback that creates,
 * drops, opens and validates the `event_log` table, and hands it to an open helper made by the
 * configuration's factory. onOpen stores the opened database in mDatabase and starts invalidation
 * tracking, which createInvalidationTracker limits to `event_log`. clearAllTables empties that
 * table in a transaction and then compacts the file. The event DAO is created lazily, once per
 * instance, and shared by every caller of getEventDao.
 */
package cn.belvolix.tracker.db

import androidx.room.A_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.z_2
import config.ConfigBuilder
import config.SqlDatabase
import config.SupportOpenHelper
import migration.MigrationStep
import openhelper.ConfigCallback
import schema.TableColumn
import schema.TableSchema
import app.sqlite.FrameworkOpenHelper
import util.prepareMigration

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class TrackerDatabase_Impl : TrackerDatabase() {
  @Volatile
  private var _eventDao: EventDao? = null


  public override  fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper {
    // The first string passed to ConfigCallback is the same identity string that createAllTables
    // writes into room_master_table.
    val _openCallback: ConfigCallback = ConfigCallback(config, object : z_2(1) {
      override  fun createAllTables(db: SqlDatabase) {

        db.execSQL("CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `eventName` TEXT NOT NULL, `eventType` TEXT, `eventTime` INTEGER NOT NULL, `pageId` TEXT, `pageName` TEXT, `referrer` TEXT, `durationMs` INTEGER, `contentType` TEXT, `contentId` TEXT, `contentName` TEXT, `progress` REAL, `contentPosition` INTEGER, `properties` TEXT, `isUploaded` INTEGER NOT NULL DEFAULT 0, `uploadTime` INTEGER NOT NULL DEFAULT 0)")
        // Row 42 holds the schema identity; INSERT OR REPLACE keeps a single such row even if
        // createAllTables runs against an existing master table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2623eaa13989bb3840c9c115feb5837a')")
      }

      override  fun dropAllTables(db: SqlDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `event_log`")
        // mCallbacks may be null when none were registered, so each hook checks it before looping.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override  fun onCreate(db: SqlDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override  fun onOpen(db: SqlDatabase) {
        // Assigned before invalidation tracking starts and before the user onOpen callbacks run.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override  fun onPreMigrate(db: SqlDatabase) {
        prepareMigration(db)
      }

      override  fun onPostMigrate(db: SqlDatabase) {
      }

      override  fun onValidateSchema(db: SqlDatabase): A_2 {
        // Capacity 17 matches the 17 columns in the CREATE TABLE text, and each entry mirrors that
        // text. Columns declared NOT NULL get true, and only isUploaded and uploadTime carry the
        // default "0". The first argument is 1 only for id, the primary key.
        val _columnsEventLog: HashMap<String, TableColumn> = HashMap<String, TableColumn>(17)
        _columnsEventLog.put("id", TableColumn(1, 1, "id", "INTEGER", null, true))
        _columnsEventLog.put("eventId", TableColumn(0, 1, "eventId", "TEXT", null, false))
        _columnsEventLog.put("eventName", TableColumn(0, 1, "eventName", "TEXT", null, true))
        _columnsEventLog.put("eventType", TableColumn(0, 1, "eventType", "TEXT", null, false))
        _columnsEventLog.put("eventTime", TableColumn(0, 1, "eventTime", "INTEGER", null, true))
        _columnsEventLog.put("pageId", TableColumn(0, 1, "pageId", "TEXT", null, false))
        _columnsEventLog.put("pageName", TableColumn(0, 1, "pageName", "TEXT", null, false))
        _columnsEventLog.put("referrer", TableColumn(0, 1, "referrer", "TEXT", null, false))
        _columnsEventLog.put("durationMs", TableColumn(0, 1, "durationMs", "INTEGER", null, false))
        _columnsEventLog.put("contentType", TableColumn(0, 1, "contentType", "TEXT", null, false))
        _columnsEventLog.put("contentId", TableColumn(0, 1, "contentId", "TEXT", null, false))
        _columnsEventLog.put("contentName", TableColumn(0, 1, "contentName", "TEXT", null, false))
        _columnsEventLog.put("progress", TableColumn(0, 1, "progress", "REAL", null, false))
        _columnsEventLog.put("contentPosition", TableColumn(0, 1, "contentPosition", "INTEGER", null, false))
        _columnsEventLog.put("properties", TableColumn(0, 1, "properties", "TEXT", null, false))
        _columnsEventLog.put("isUploaded", TableColumn(0, 1, "isUploaded", "INTEGER", "0", true))
        _columnsEventLog.put("uploadTime", TableColumn(0, 1, "uploadTime", "INTEGER", "0", true))
        // The table declares no foreign keys or indices, so both sets are empty and the live table
        // must also report none to match.
        val _foreignKeysEventLog = HashSet<Nothing>(0)
        val _indicesEventLog = HashSet<Nothing>(0)
        val _infoEventLog =
          TableSchema("event_log", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog)
        val _existingEventLog = TableSchema.read(db, "event_log")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints the expected and found schemas for diagnosis.
        if (!(_infoEventLog == _existingEventLog)) {
          return A_2(false,
            "event_log(cn.belvolix.tracker.db.EventEntity).\n Expected:\n" + _infoEventLog + "\n" + " Found:\n" + _existingEventLog)
        }
        return A_2(true, null)
      }
    }, "2623eaa13989bb3840c9c115feb5837a", "f0b0d87f40d1f47cd953a36a42013730")
    // The helper gets the configured database name and the callback above; the configuration's
    // factory decides which helper implementation is created.
    val _configBuilder = ConfigBuilder(config.context)
    _configBuilder.name = config.name
    _configBuilder.callback = _openCallback
    val _sqliteConfig = _configBuilder.build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override  fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // There are no shadow tables or views, so only `event_log` is observed for changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_log")
  }

  public override  fun clearAllTables() {
     // Rejects calls from the main thread, since the delete, checkpoint and VACUUM all block.
     super.assertNotMainThread()
     val _db: SqlDatabase = (super.openHelper as FrameworkOpenHelper).database
    try {
       // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
       // delete back.
       super.beginTransaction()
      _db.execSQL("DELETE FROM `event_log`")
       super.setTransactionSuccessful()
    }
    finally {
       super.endTransaction()
      // VACUUM cannot run inside a transaction, so the checkpoint and VACUUM come after
      // endTransaction. The full checkpoint pushes the deletes out of the WAL file, and VACUUM
      // then runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override  fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {

    val _typeConvertersMap =
      HashMap<Class<*>, List<Class<*>>>()

    // Keyed by DAO class; the converter list is supplied by EventDao_Impl.
    _typeConvertersMap.put(cn.belvolix.tracker.db.EventDao::class.java,
        cn.belvolix.tracker.db.EventDao_Impl.getRequiredConverters())

    return _typeConvertersMap
  }

  public override  fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    // No auto-migration specs are declared, so an empty set is returned.
    return HashSet<Class<Any>>()
  }

  public override  fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<MigrationStep> {

    // No auto-migration steps exist, so the list stays empty whatever specs are passed in.
    val _autoMigrations: ArrayList<MigrationStep> = ArrayList<MigrationStep>()

    return _autoMigrations
  }

  public override  fun getEventDao(): EventDao {
    // Fast path without locking. The synchronized block re-checks, so two threads that both see
    // null here still create only one EventDao_Impl.
    if (_eventDao != null) {
      return _eventDao!!
    }
    synchronized(this) {
      if (_eventDao == null) {
        _eventDao = EventDao_Impl(this)
      }
      return _eventDao!!
    }
  }
}
