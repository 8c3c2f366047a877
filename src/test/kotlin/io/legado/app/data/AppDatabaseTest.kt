/*
 * Exercises AppDatabase through Room under Robolectric. One test checks the bookmark DAO's
 * book-comment queries and the mark-and-sweep used when downloading notes. The other builds a
 * version 1 duku_read.db by hand with raw SQLite and opens it through Room with the full migration
 * chain. It checks that an existing book row survives and gains migrated data, and that later
 * tables exist.
 */
package io.legado.app.data

import android.app.Application
import androidx.room.Room
import io.legado.app.data.entities.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    @Test
    fun bookCommentsAreSweptAfterDownload() {
        // allowMainThreadQueries lets the DAO calls below run directly on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.bookmarkDao
        dao.insert(
            Bookmark(noteId = "n1", bookId = "b1", noteType = 4, noteContentImageUrlList = "a,b", ext = 1),
            Bookmark(noteId = "n2", bookId = "b1", noteType = 4, ext = 1),
            Bookmark(noteId = "n3", bookId = "b1", noteType = 3, ext = 1),
        )
        // Only the two noteType 4 rows come back, and n3 with noteType 3 is left out. Sorting
        // removes any dependence on the query's row order.
        assertEquals(listOf("n1", "n2"), dao.getByBookComment("b1").map { it.noteId }.sorted())
        // The comma-joined list is stored as one string and read back unchanged.
        assertEquals("a,b", dao.getByBookComment("b1").first { it.noteId == "n1" }.noteContentImageUrlList)

        // AppWebDav.downloadBookNote: mark all 0, re-insert what the server still has with 1, sweep the 0s
        dao.updateFieldIfExists(0, "b1")
        // For n1 to survive the sweep, this insert must overwrite the existing row and set its ext
        // back to 1. n2 is never re-inserted, keeps ext 0 and is deleted.
        dao.insert(Bookmark(noteId = "n1", bookId = "b1", noteType = 4, ext = 1))
        dao.deleteByFieldValue(0, "b1")
        assertEquals(listOf("n1"), dao.getByBookComment("b1").map { it.noteId })
        db.close()
    }

    @Test
    fun versionOneUpgradesThroughEveryMigration() {
        val app = RuntimeEnvironment.getApplication()
        // openOrCreateDatabase needs the databases directory to exist, so it is created first.
        val file = app.getDatabasePath("duku_read.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE books (bookUrl TEXT NOT NULL, tocUrl TEXT NOT NULL, origin TEXT NOT NULL, originName TEXT NOT NULL, name TEXT NOT NULL, author TEXT NOT NULL, coverUrl TEXT, intro TEXT, bookId TEXT NOT NULL, favoriteStatus INTEGER NOT NULL, hideNoteStatus INTEGER NOT NULL, state INTEGER NOT NULL, durChapterIndex INTEGER NOT NULL, durChapterPos INTEGER NOT NULL, durChapterTime INTEGER NOT NULL, syncTime INTEGER NOT NULL, PRIMARY KEY(bookUrl))")
            db.execSQL("CREATE TABLE bookmarks (noteId TEXT NOT NULL, bookId TEXT NOT NULL, chapterNumber INTEGER NOT NULL, startLocation INTEGER NOT NULL, endLocation INTEGER NOT NULL, cfi TEXT, noteType INTEGER NOT NULL, allowDisplayed INTEGER NOT NULL, noteTime TEXT, reviewStatus INTEGER NOT NULL, noteContentImageUrl TEXT, noteContentText TEXT, sourceContentImageUrl TEXT, sourceContentText TEXT, sourceContentType INTEGER NOT NULL, avatar TEXT, userId TEXT, userName TEXT, commentCount INTEGER NOT NULL, likeCount INTEGER NOT NULL, likeStatus INTEGER NOT NULL, ext INTEGER NOT NULL, PRIMARY KEY(noteId))")
            db.execSQL("CREATE TABLE chapters (url TEXT NOT NULL, title TEXT NOT NULL, bookUrl TEXT NOT NULL, `index` INTEGER NOT NULL, pageIndex INTEGER NOT NULL, PRIMARY KEY(url, bookUrl))")
            db.execSQL("CREATE TABLE readRecord (bookId TEXT NOT NULL, bookName TEXT NOT NULL, readTime INTEGER NOT NULL, lastRead INTEGER NOT NULL, PRIMARY KEY(bookId))")
            db.execSQL("INSERT INTO books VALUES ('u1', '', '', '', 'Old', 'A', NULL, NULL, 'b1', 0, 0, 0, 3, 0, 0, 0)")
            // Sets SQLite's user_version, which Room reads as the starting version for choosing
            // migrations.
            db.version = 1
        }
        // appDb's builder steps (appDb itself is process-wide and may be open from another test)
        val appDb = Room.databaseBuilder(app, AppDatabase::class.java, "duku_read.db")
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
            .allowMainThreadQueries().build()
        // Room opens the file and runs the migrations on first use, here, not at build(). !! fails
        // the test if row b1 did not survive.
        val book = appDb.bookDao.getBookById("b1")!!
        assertEquals("会员特供", book.secondCategoryName)
        // 3 is the durChapterIndex inserted above, the 13th value in that row.
        assertEquals(3, book.durChapterIndex)
        val tables = appDb.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type='table'")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertTrue(tables.containsAll(listOf("SearchHistory", "event_log")))
        appDb.close()
    }
}
