package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.Bookmark

@Dao
interface BookmarkDao {

    /**
     * A note whose noteId is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmark: Bookmark)

    @Update
    fun update(vararg bookmark: Bookmark)

    @Delete
    fun delete(vararg bookmark: Bookmark)

    /**
     * The book's comments (noteType 4).
     */
    @Query("SELECT * FROM bookmarks WHERE bookId = :bookId AND noteType = 4")
    fun getByBookComment(bookId: String): List<Bookmark>

    /**
     * The notes and bookmarks of one chapter, in text order.
     */
    @Query("SELECT * FROM bookmarks WHERE bookId = :bookId AND chapterNumber = :chapterNumber ORDER BY startLocation")
    fun getByChapter(bookId: String, chapterNumber: Int): List<Bookmark>

    /**
     * Sets ext on every note of the book.
     */
    @Query("UPDATE bookmarks SET ext = :ext WHERE bookId = :bookId")
    fun updateFieldIfExists(ext: Int, bookId: String)

    /**
     * Deletes the book's notes whose ext still holds the given value.
     */
    @Query("DELETE FROM bookmarks WHERE ext = :ext AND bookId = :bookId")
    fun deleteByFieldValue(ext: Int, bookId: String)
}
