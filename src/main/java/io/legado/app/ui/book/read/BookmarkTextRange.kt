package io.legado.app.ui.book.read

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.Bookmark
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextPos

/** Where a mark starts and ends in its chapter (its start and end locations). */
val Bookmark.chapterPos: Int get() = startLocation
val Bookmark.chapterPosEnd: Int get() = endLocation

/**
 * The chapter position of [textPos] on page [indexPair].first of [textChapter] (shifted by its
 * relative page), and the marks to look in: [indexPair].second, or else the chapter's marks.
 */
fun getBookmarkTextRange(
    activity: ReadBookActivity, book: Book, textChapter: TextChapter,
    indexPair: Pair<Int, List<Bookmark>?>, textPos: TextPos,
): Pair<Int, List<Bookmark>?> {
    val page = textChapter.getPage(indexPair.first + textPos.relativePagePos)
    var offset = 0
    page?.lines?.take(textPos.lineIndex)?.forEach { line ->
        offset = page.text.indexOf(line.text, offset).coerceAtLeast(offset) + line.text.length
    }
    val lineStart = page?.lines?.getOrNull(textPos.lineIndex)?.let { page.text.indexOf(it.text, offset) } ?: -1
    val chapterPos = (page?.chapterPosition ?: 0) + (if (lineStart >= 0) lineStart else offset) + textPos.columnIndex
    return chapterPos to (indexPair.second ?: appDb.bookmarkDao.getByChapter(book.bookId, textChapter.position))
}
