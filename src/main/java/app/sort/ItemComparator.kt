package app.sort

// The downloads' order (a kotlin.Comparator; the shrinker merged the list sorts into one class with a kind):
// newest first, a book by when it was last read, an audio download by when it joined the library.

import cn.belvolix.data.DownloadItem
import java.time.ZoneId

class ItemComparator(private val kind: Int) : Comparator<DownloadItem> {
    override fun compare(a: DownloadItem, b: DownloadItem): Int = time(b).compareTo(time(a))

    private fun time(item: DownloadItem): Long = when (item) {
        is DownloadItem.BookItem -> item.book.durChapterTime
        is DownloadItem.AudioItem -> item.song.inLibrary?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L
    }
}
