package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.BookChapter

@Dao
interface BookChapterDao {

    /**
     * In table-of-contents order.
     */
    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl ORDER BY `index`")
    fun getChapterList(bookUrl: String): List<BookChapter>

    /** Keeps an opened book's chapters (the contents and the in-book search read them back). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg chapters: BookChapter)
}
