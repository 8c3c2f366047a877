package io.legado.app.ui.book.read

import android.view.View
import androidx.core.view.isVisible
import io.legado.app.data.appDb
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
