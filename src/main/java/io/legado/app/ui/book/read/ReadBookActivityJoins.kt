package io.legado.app.ui.book.read

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.home.ui.ShareBookJob
import io.legado.app.data.appDb
import io.legado.app.data.entities.Coordinate
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextPos
import io.legado.app.ui.book.read.page.entities.column.ChapterEndMarkColumn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.legado.app.data.entities.Bookmark

/**
 * The first note of the book after [pos] of chapter [chapterIndex], looking on through the
 * chapters up to [lastChapterIndex]; null when there is none.
 */
fun ReadBookActivity.Companion.createBookmark(bookId: String, chapterIndex: Int, pos: Int, lastChapterIndex: Int): Bookmark? =
    (chapterIndex..lastChapterIndex).asSequence().flatMap { index ->
        appDb.bookmarkDao.getByChapter(bookId, index).asSequence().filter { index > chapterIndex || it.startLocation > pos }
    }.firstOrNull()

/**
 * The last note of the book before [pos] of chapter [chapterIndex], looking back through the
 * chapters before it; null when there is none.
 */
fun ReadBookActivity.findBookmark(bookId: String, chapterIndex: Int, pos: Int): Bookmark? =
    (chapterIndex downTo 0).asSequence().flatMap { index ->
        appDb.bookmarkDao.getByChapter(bookId, index).asReversed().asSequence()
            .filter { index < chapterIndex || it.startLocation < pos }
    }.firstOrNull()

/** The notes sheet of the page shown. */
fun ReadBookActivity.showNoteDialog() = showPageNotes()

/** Hides the menu over the page. */
fun ReadBookActivity.dismissMenu() = upMenuView(0, false)

/** Counts the expanded bottom sheets (never below none). */
fun ReadBookActivity.updateSheetCount(count: Int) {
    sheetCount = count.coerceAtLeast(0)
}

/** Shows the in-book search's previous and next buttons and its hint once the search has run. */
fun ReadBookActivity.showSearchHint(btnPrevious: View, btnNext: View, searchResultHint: View) {
    btnPrevious.isVisible = true
    btnNext.isVisible = true
    searchResultHint.isVisible = true
}

/**
 * A tap at ([x], [y]) on the page shown: when it falls on a marked passage (a highlight or a
 * note), that mark's actions open (TextActionMenuTask) and the tap is taken.
 */
fun ReadBookActivity.showTextActions(x: Float, y: Float): Boolean {
    val book = ReadBook.book ?: return false
    val chapter = ReadBook.curTextChapter ?: return false
    val pageIndex = ReadBook.durPageIndex
    val page = chapter.getPage(pageIndex) ?: return false
    val lineIndex = page.lines.indexOfFirst { y >= it.lineTop && y < it.lineBottom }.takeIf { it >= 0 } ?: return false
    val columnIndex = page.lines[lineIndex].columns.indexOfFirst { it.isTouch(x) }.takeIf { it >= 0 } ?: return false
    val textPos = TextPos(0, lineIndex, columnIndex)
    val marks = appDb.bookmarkDao.getByChapter(book.bookId, chapter.position)
    val pos = getBookmarkTextRange(this, book, chapter, pageIndex to marks, textPos).first
    val mark = marks.firstOrNull { (it.noteType == 2 || it.noteType == 3) && pos in it.chapterPos..it.chapterPosEnd }
        ?: return false
    val coordinate = Coordinate(lineIndex, columnIndex, lineIndex, columnIndex, mark.noteType, mark.userId)
    lifecycleScope.launch {
        TextActionMenuTask(this@showTextActions, x, y, coordinate, book, chapter, pageIndex to marks, textPos)()
    }
    return true
}

/**
 * A tap at ([x], [y]) on the end mark after the book's text (ChapterEndMarkColumn): 购买文章 buys
 * the book, 收藏 collects it and then redraws the mark, 分享 opens the book's share poster.
 */
fun ReadBookActivity.clickEndMark(x: Float, y: Float): Boolean {
    val line = binding.readView.curPage.contentTextView.textPage.lines.lastOrNull() ?: return false
    val mark = line.columns.singleOrNull() as? ChapterEndMarkColumn ?: return false
    val top = y - line.lineTop
    when {
        mark.isInBuyButton(x, top) -> buyBook()
        mark.isInCollectButton(x, top) -> collectBook().invokeOnCompletion { mark.updateBookStatus(); line.invalidate() }
        mark.isInShareButton(x, top) -> shareBook()
        else -> return false
    }
    return true
}

/** The book's share poster (BookSharer's share book in BookShareImgActivity), as the book page's 分享 opens it. */
fun ReadBookActivity.shareBook() {
    val info = viewModel.bookInfo ?: return
    lifecycleScope.launch {
        val book = BookSharer(info)(this)
        withContext(Dispatchers.Main, ShareBookJob(book, this@shareBook, null) as suspend CoroutineScope.() -> Any?)
    }
}
