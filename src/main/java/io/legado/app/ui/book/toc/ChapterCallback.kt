package io.legado.app.ui.book.toc

/**
 * The contents popup as its list sees it: the page shown now, and a tap on a chapter as
 * (page index, position in it, whether the page changes).
 */
interface ChapterCallback {
    val currentPageIndex: Int

    fun onChapterClick(chapter: Triple<Int, Int, Boolean>)
}
