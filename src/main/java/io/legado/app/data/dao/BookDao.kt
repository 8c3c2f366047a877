package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import io.legado.app.data.entities.Book

@Dao
interface BookDao {

    @get:Query("SELECT * FROM books")
    val all: List<Book>

    @Query("SELECT * FROM books WHERE bookId = :bookId LIMIT 1")
    fun getBookById(bookId: String): Book?

    /** Stores the book, adding its row the first time (the reading place is kept on the device). */
    @Upsert
    fun update(vararg book: Book)

    @Delete
    fun delete(vararg book: Book)
}
