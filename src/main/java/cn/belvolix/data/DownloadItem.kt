/*
 * Wraps either a song or a book as one downloadable entry, so callers can read a shared id, title,
 * author and DownloadType through the sealed base type without checking which kind it is.
 */
package cn.belvolix.data

import com.torsanix.music.db.entities.SongEntity
import io.legado.app.data.entities.Book

sealed class DownloadItem {
    abstract val id: String
    abstract val title: String
    abstract val author: String
    abstract val type: DownloadType
    
    data class AudioItem(
        val song: SongEntity
    ) : DownloadItem() {
        /**
         * These values are copied from the song once, at construction, so later changes to the
         * song's fields do not show up here.
         */
        override val id = song.id
        override val title = song.title
        /**
         * A missing artist name becomes an empty string, which keeps author non-null.
         */
        override val author = song.artistName ?: ""
        override val type = DownloadType.AUDIO
    }
    
    data class BookItem(
        val book: Book
    ) : DownloadItem() {
        /**
         * As with audio, these values are read from the book only once, at construction.
         */
        override val id = book.bookId
        override val title = book.name
        override val author = book.author
        override val type = DownloadType.BOOK
    }
}
