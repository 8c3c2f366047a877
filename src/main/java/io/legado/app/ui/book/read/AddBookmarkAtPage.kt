package io.legado.app.ui.book.read

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Bookmarks the current page at chapter position [readLength] (the page start): the bookmark
 * (noteType 1) quotes the page's first line, is stored in the bookmarks table and marks the page.
 */
open class AddBookmarkAtPageStart(
    private val activity: ReadBookActivity,
    private val book: Book,
    private val readLength: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val page = ReadBook.curTextChapter?.getPage(ReadBook.durPageIndex)
        val bookmark = Bookmark(
            book.bookId, ReadBook.durChapterIndex, readLength, ReadBook.durPageIndex, 1,
            page?.lines?.firstOrNull { !it.isTitle }?.text ?: page?.text?.take(30), 0
        ).apply {
            noteId = UUID.randomUUID().toString()
            userId = ReadBook.userId
            noteTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        }
        withContext(Dispatchers.IO) { appDb.bookmarkDao.insert(bookmark) }
        page?.pageBookmark = bookmark
        activity.toastOnUi("书签已添加")
    }
}

/** The same, at the chapter position where the page ends. */
class AddBookmarkAtPageEnd(activity: ReadBookActivity, book: Book, readLength: Int) :
    AddBookmarkAtPageStart(activity, book, readLength)
