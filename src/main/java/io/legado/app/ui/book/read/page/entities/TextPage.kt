package io.legado.app.ui.book.read.page.entities

import io.legado.app.data.entities.Bookmark

/**
 * One page of a laid-out chapter: its lines, its text and where it sits in the book.
 */
data class TextPage(
    var index: Int = 0,
    var text: String = "",
    var title: String = "",
    val lines: ArrayList<TextLine> = arrayListOf(),
    var chapterIndex: Int = 0,
    var chapterSize: Int = 0,
    var pageSize: Int = 0,
    /** Character offset of the page start within its chapter. */
    var chapterPosition: Int = 0,
) {
    var bookmarkList: List<Bookmark>? = null
    var pageBookmark: Bookmark? = null
    val isCompleted: Boolean get() = true
    val charSize: Int get() = text.length
}
