/*
 * Room database over the Book, Bookmark, BookChapter, ReadRecord, SearchHistory and EventEntity
 * tables, each reached through its DAO. Changing an entity's columns without raising version from
 * 9 makes Room refuse the stored database when it opens.
 */
package io.legado.app.data

import androidx.room.Database
import androidx.room.RoomDatabase
import io.legado.app.data.dao.BookChapterDao
import io.legado.app.data.dao.BookDao
import io.legado.app.data.dao.BookmarkDao
import io.legado.app.data.dao.EventDao
import io.legado.app.data.dao.ReadRecordDao
import io.legado.app.data.dao.SearchHistoryDao
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.EventEntity
import io.legado.app.data.entities.ReadRecord
import io.legado.app.data.entities.SearchHistory

/**
 * The reader's database, "duku_read.db"; built by appDb with the migrations 1 to 9.
 */
@Database(
    entities = [Book::class, Bookmark::class, BookChapter::class, ReadRecord::class,
        SearchHistory::class, EventEntity::class],
    version = 9,
    exportSchema = false
)
/**
 * Room generates the subclass, filling in each abstract DAO getter.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val bookDao: BookDao
    abstract val bookChapterDao: BookChapterDao
    abstract val bookmarkDao: BookmarkDao
    abstract val readRecordDao: ReadRecordDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val eventDao: EventDao

    companion object {
        // Adds nothing to Room's own create and open steps
        val dbCallback = object : RoomDatabase.Callback() {}
    }
}
