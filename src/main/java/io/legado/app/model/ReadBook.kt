package io.legado.app.model

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.BookProgressSyncManager
import io.legado.app.help.book.BookHelp
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The open book: its chapters, the reading place (chapter index and character position in it)
 * and the laid-out previous, current and next chapters. Page turns move the place and tell the
 * screen through callBack.
 */
object ReadBook : CoroutineScope by MainScope() {
    var book: Book? = null
    var userId: String = ""
    var inBookshelf = false
    var bookDownload = false
    var chapters: List<BookChapter> = emptyList()
    val chapterSize: Int get() = chapters.size
    var durChapterIndex = 0
    var durChapterPos = 0
    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null
    var callBack: CallBack? = null
    var msg: String? = null
    val downloadedChapters = hashSetOf<Int>()
    val downloadFailChapters = hashMapOf<Int, Int>()
    private val loadingChapters = hashSetOf<Int>()

    val durPageIndex: Int get() = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: 0

    /** Pages of the current chapter. */
    val totalPageSize: Int get() = curTextChapter?.pageSize ?: 0

    fun resetData(book: Book, chapters: List<BookChapter>) {
        this.book = book
        this.chapters = chapters
        durChapterIndex = book.durChapterIndex.coerceIn(0, (chapters.size - 1).coerceAtLeast(0))
        durChapterPos = book.durChapterPos
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        downloadedChapters.clear()
        downloadFailChapters.clear()
    }

    fun upMsg(msg: String?) {
        this.msg = msg
        callBack?.upContent()
    }

    /** Lays out the current chapter and its neighbours again (after a size or style change). */
    fun loadContent() {
        curTextChapter = layout(durChapterIndex)
        prevTextChapter = layout(durChapterIndex - 1)
        nextTextChapter = layout(durChapterIndex + 1)
        callBack?.upContent()
    }

    private fun layout(index: Int): TextChapter? {
        val book = book ?: return null
        val chapter = chapters.getOrNull(index) ?: return null
        // Not measured yet: the view lays the book out once it has a size.
        if (ChapterProvider.viewWidth <= 0) return null
        loadingChapters.add(index)
        return try {
            val content = BookHelp.getContent(book, chapter) ?: return null
            downloadedChapters.add(index)
            ChapterProvider.getTextChapter(chapter, content, chapters.size)
        } finally {
            removeLoading(index)
        }
    }

    fun removeLoading(index: Int) {
        loadingChapters.remove(index)
    }

    /** The content of chapter index is on the device (the whole txt is one download). */
    suspend fun downloadIndex(index: Int) {
        val book = book ?: return
        val chapter = chapters.getOrNull(index) ?: return
        if (BookHelp.getContent(book, chapter) != null) downloadedChapters.add(index)
        else downloadFailChapters[index] = (downloadFailChapters[index] ?: 0) + 1
    }

    fun moveToNextPage(): Boolean {
        val cur = curTextChapter ?: return false
        val index = durPageIndex
        if (index < cur.pageSize - 1) {
            durChapterPos = cur.getReadLength(index + 1)
            callBack?.upContent()
            saveRead()
            return true
        }
        return moveToNextChapter()
    }

    fun moveToPrevPage(): Boolean {
        val cur = curTextChapter ?: return false
        val index = durPageIndex
        if (index > 0) {
            durChapterPos = cur.getReadLength(index - 1)
            callBack?.upContent()
            saveRead()
            return true
        }
        return moveToPrevChapter(true)
    }

    fun moveToNextChapter(): Boolean {
        if (durChapterIndex >= chapterSize - 1) return false
        durChapterIndex++
        durChapterPos = 0
        prevTextChapter = curTextChapter
        curTextChapter = nextTextChapter ?: layout(durChapterIndex)
        nextTextChapter = layout(durChapterIndex + 1)
        callBack?.upContent()
        saveRead()
        return true
    }

    /** toLast: open the previous chapter at its last page. */
    fun moveToPrevChapter(toLast: Boolean): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter ?: layout(durChapterIndex)
        prevTextChapter = layout(durChapterIndex - 1)
        durChapterPos = if (toLast) curTextChapter?.let { it.getReadLength(it.pageSize - 1) } ?: 0 else 0
        callBack?.upContent()
        saveRead()
        return true
    }

    /** Page index is 0-based within the current chapter. */
    fun skipToPage(index: Int) {
        durChapterPos = curTextChapter?.getReadLength(index) ?: 0
        callBack?.upContent()
        saveRead()
    }

    fun openChapter(index: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        if (index !in chapters.indices) return
        durChapterIndex = index
        this.durChapterPos = durChapterPos
        saveRead()
        loadContent()
        success?.invoke()
    }

    /** Opens the bookmark's chapter at its start position. */
    fun skipToPageFromChapterPos(bookmark: Bookmark, success: () -> Unit) {
        openChapter(bookmark.chapterNumber, bookmark.startLocation, success)
    }

    fun getPageIndex(callback: (Int) -> Unit) {
        callback(durPageIndex)
    }

    /** Percent of the book read, by chapters and the page within the chapter. */
    fun readProgressPercent(): Float {
        if (chapterSize == 0) return 0f
        val pages = curTextChapter?.pageSize ?: 1
        return (durChapterIndex + (durPageIndex + 1f) / pages) * 100f / chapterSize
    }

    /** Sends the reading place to the backend (BookProgressSyncManager); a failure is only logged. */
    suspend fun uploadProgress() {
        val book = book ?: return
        BookProgressSyncManager.uploadLocalProgress(book, readProgressPercent() / 100f)
    }

    /** Keeps the place in the book row; pageChanged only tells the caller's intent. */
    fun saveRead(pageChanged: Boolean = false) {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = System.currentTimeMillis()
        launch(Dispatchers.IO) {
            kotlin.runCatching { appDb.bookDao.update(book) }
        }
    }

    interface CallBack : ReadBookHost {
        fun upContent()
        fun upMenuView(index: Int, show: Boolean)
    }
}
