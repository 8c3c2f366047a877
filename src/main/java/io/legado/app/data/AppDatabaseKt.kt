/*
 * Defines the lazily built Room database singleton and the raw-SQL migrations that carry an
 * existing file through schema versions 1 to 9. The builder registers every migration so Room can
 * chain the ones between the installed version and the target in order. Main-thread queries are
 * allowed, and a callback from AppDatabase is attached. Migrations 7→8 and 8→9 catch and print any
 * exception, so the upgrade goes on past a failed statement.
 */
@file:JvmName("AppDatabaseKt")

package io.legado.app.data

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import splitties.init.appCtx

/**
 * Built on first access with the application context. Room runs only the steps needed, chained in
 * sequence; for example, a version 6 file being upgraded to 9 runs 6→7, then 7→8, then 8→9.
 */
val appDb: AppDatabase by lazy {
   // allowMainThreadQueries stops Room from throwing when a query runs on the main thread.
   Room.databaseBuilder(appCtx, AppDatabase::class.java, "duku_read.db")
      .addMigrations(
         MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
         MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
         MIGRATION_7_8, MIGRATION_8_9
      )
      .allowMainThreadQueries()
      .addCallback(AppDatabase.dbCallback)
      .build()
}

/**
 * Adds the SearchHistory table; IF NOT EXISTS keeps the statement from failing if the table is
 * already present.
 */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "CREATE TABLE IF NOT EXISTS SearchHistory (\n" +
               "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
               "    searchValue TEXT NOT NULL\n" +
               ")"
      );
   }
}

/**
 * Adding a NOT NULL column needs a default, so every existing book row gets the fixed category
 * text.
 */
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "ALTER TABLE books \n" +
               "ADD COLUMN secondCategoryName TEXT NOT NULL DEFAULT '会员特供'"
      );
   }
}

/**
 * SQLite adds one column per ALTER TABLE, so the start and end paragraph columns take two
 * statements; existing bookmarks get 1 for both.
 */
val MIGRATION_3_4: Migration = object : Migration(3, 4) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "ALTER TABLE bookmarks \n" +
               "ADD COLUMN startParagraphNum INTEGER NOT NULL DEFAULT 1"
      );
      db.execSQL(
         " ALTER TABLE bookmarks \n" +
               "ADD COLUMN endParagraphNum INTEGER NOT NULL DEFAULT 1"
      );
   }
}

/**
 * Existing chapter rows get pageSize 1.
 */
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "ALTER TABLE chapters \n" +
               "ADD COLUMN pageSize INTEGER NOT NULL DEFAULT 1"
      );
   }
}

/**
 * Existing chapter rows get pageNumber 1.
 */
val MIGRATION_5_6: Migration = object : Migration(5, 6) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "ALTER TABLE chapters \n" +
               "ADD COLUMN pageNumber INTEGER NOT NULL DEFAULT 1"
      );
   }
}

/**
 * Nullable column with no default, so existing bookmarks read null for it.
 */
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL(
         "ALTER TABLE bookmarks \n" +
               "ADD COLUMN noteContentImageUrlList TEXT"
      );
   }
}

/**
 * Statements run in order, and the first failure ends the block. For example, if isFree already
 * exists, isPurchased is added, isFree throws, and price and both permission columns are never
 * added.
 */
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      try {
         db.execSQL(
            "ALTER TABLE books ADD COLUMN isPurchased INTEGER NOT NULL DEFAULT 0"
         )
         db.execSQL(
            "ALTER TABLE books ADD COLUMN isFree INTEGER NOT NULL DEFAULT 0"
         )
         db.execSQL(
            "ALTER TABLE books ADD COLUMN price REAL NOT NULL DEFAULT 0.0"
         )
         db.execSQL(
            "ALTER TABLE books ADD COLUMN readPermission INTEGER NOT NULL DEFAULT 0"
         )
         db.execSQL(
            "ALTER TABLE books ADD COLUMN notePermission INTEGER NOT NULL DEFAULT 0"
         )
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }
}

val MIGRATION_8_9: Migration = object : Migration(8, 9) {
   public override fun migrate(db: SupportSQLiteDatabase) {
      try {
         // moveToFirst is true only when sqlite_master holds a table row named event_log.
         val cursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='event_log'");
         val hasEventLogTable = cursor.moveToFirst();
         cursor.close();

         if (hasEventLogTable) {
            val tableInfoCursor = db.query("PRAGMA table_info(event_log)");
            var hasOldStructure = false;

            while (tableInfoCursor.moveToNext()) {
               val columnName = tableInfoCursor.getString(
                  tableInfoCursor.getColumnIndexOrThrow("name")
               );
               if (columnName == "url") {
                  hasOldStructure = true;
                  break;
               }
            }
            tableInfoCursor.close();

            // The table is rebuilt instead of altered: create the new layout, copy rows, drop the
            // old table, then rename. A table without url is left as it is.
            if (hasOldStructure) {
               db.execSQL(
                  "CREATE TABLE IF NOT EXISTS event_log_new (\n" +
                        "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    eventId TEXT,\n" +
                        "    eventName TEXT NOT NULL,\n" +
                        "    eventType TEXT,\n" +
                        "    eventTime INTEGER NOT NULL,\n" +
                        "    pageId TEXT,\n" +
                        "    pageName TEXT,\n" +
                        "    referrer TEXT,\n" +
                        "    durationMs INTEGER,\n" +
                        "    contentType TEXT,\n" +
                        "    contentId TEXT,\n" +
                        "    contentName TEXT,\n" +
                        "    progress REAL,\n" +
                        "    contentPosition INTEGER,\n" +
                        "    properties TEXT,\n" +
                        "    isUploaded INTEGER NOT NULL DEFAULT 0,\n" +
                        "    uploadTime INTEGER NOT NULL DEFAULT 0\n" +
                        ")"
               );

               // The copy keeps ids and the listed columns only, so url is not carried over. The
               // old table must also have every listed column, or this statement throws.
               db.execSQL(
                  "INSERT INTO event_log_new (\n" +
                        "    id, eventId, eventName, eventType, eventTime, pageId, pageName, \n" +
                        "    referrer, durationMs, contentType, contentId, contentName, \n" +
                        "    progress, contentPosition, properties, isUploaded, uploadTime\n" +
                        ")\n" +
                        "SELECT \n" +
                        "    id, eventId, eventName, eventType, eventTime, pageId, pageName, \n" +
                        "    referrer, durationMs, contentType, contentId, contentName, \n" +
                        "    progress, contentPosition, properties, isUploaded, uploadTime\n" +
                        "FROM event_log"
               );

               // Dropping first frees the event_log name for the rename that follows.
               db.execSQL("DROP TABLE event_log");
               db.execSQL("ALTER TABLE event_log_new RENAME TO event_log");
            }
         } else {
            // 表不存在，直接创建表
            db.execSQL(
               "CREATE TABLE IF NOT EXISTS event_log (\n" +
                     "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                     "    eventId TEXT,\n" +
                     "    eventName TEXT NOT NULL,\n" +
                     "    eventType TEXT,\n" +
                     "    eventTime INTEGER NOT NULL,\n" +
                     "    pageId TEXT,\n" +
                     "    pageName TEXT,\n" +
                     "    referrer TEXT,\n" +
                     "    durationMs INTEGER,\n" +
                     "    contentType TEXT,\n" +
                     "    contentId TEXT,\n" +
                     "    contentName TEXT,\n" +
                     "    progress REAL,\n" +
                     "    contentPosition INTEGER,\n" +
                     "    properties TEXT,\n" +
                     "    isUploaded INTEGER NOT NULL DEFAULT 0,\n" +
                     "    uploadTime INTEGER NOT NULL DEFAULT 0\n" +
                     ")"
            );
         }
      } catch (e: Exception) {
         // The error is only printed, and the migration returns normally, so Room proceeds with
         // whatever statements had already succeeded.
         e.printStackTrace();
      }
   }
}
