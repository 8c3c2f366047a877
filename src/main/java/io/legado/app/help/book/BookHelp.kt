package io.legado.app.help.book

import android.support.v4.media.session.b_2
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.model.localBook.LocalBookUtils
import java.io.File

/**
 * Where a book's files live on the device, and the text of its chapters.
 */
object BookHelp {

    /** cache/book_cache/<bookId>: the downloaded book and its images. */
    fun bookDir(book: Book): File =
        File(b_2.F().cacheDir, "book_cache" + File.separator + book.bookId.ifBlank { book.name })
            .apply { mkdirs() }

    /** The downloaded text file of the book. */
    fun getBookFile(book: Book): File = File(bookDir(book), "book.txt")

    /** Where the book's picture [src] is kept once downloaded: its images folder, by the src's hash. */
    fun getImageFile(book: Book, src: String): File =
        File(bookDir(book), "images" + File.separator + src.hashCode().toUInt() + "." + (src.substringAfterLast('.', "jpg").take(4)))

    /** The downloaded picture [src] of the book (the image columns' name for getImageFile). */
    fun getImage(book: Book, src: String): File = getImageFile(book, src)

    /** The same, as the note image views name it. */
    fun getBookFile(book: Book, src: String): File = getImageFile(book, src)

    /** The text of one chapter, title line left out; null when the book file is not there. */
    fun getContent(book: Book, chapter: BookChapter): String? =
        if (getBookFile(book).exists()) LocalBookUtils.getContent(book, chapter) else null
}
