package io.legado.app.ui.book.read.page.entities

import io.legado.app.data.entities.BookChapter

/**
 * A chapter laid out into pages.
 */
data class TextChapter(
    val chapter: BookChapter,
    val position: Int,
    val title: String,
    val pages: List<TextPage>,
    val chaptersSize: Int,
) {
    val isCompleted: Boolean get() = true
    val pageSize: Int get() = pages.size

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    /** Index of the page holding the chapter character at charIndex. */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        val i = pages.indexOfLast { it.chapterPosition <= charIndex }
        return i.coerceAtLeast(0)
    }

    /** Character offset of the start of page pageIndex. */
    fun getReadLength(pageIndex: Int): Int = pages.getOrNull(pageIndex)?.chapterPosition ?: 0

    /** Character offset of the end of page pageIndex. */
    fun getReadLengthEnd(pageIndex: Int): Int = pages.getOrNull(pageIndex)?.let { it.chapterPosition + it.charSize } ?: 0

    /**
     * The chapter's paragraphs, with their chapter positions. With pageSplit a paragraph that runs
     * over a page break is given as one piece per page. The first chapter's cover page (position
     * -1) holds no text, so the joined text starts at 0.
     */
    fun getParagraphs(pageSplit: Boolean): List<TextParagraph> {
        val paragraphs = arrayListOf<TextParagraph>()
        val texts = if (pageSplit) pages.map { it.chapterPosition to it.text }
        else listOf((pages.firstOrNull()?.chapterPosition?.coerceAtLeast(0) ?: 0) to pages.joinToString("") { it.text })
        for ((start, text) in texts) {
            var pos = 0
            for (piece in text.split('\n')) {
                if (piece.isNotEmpty()) paragraphs.add(TextParagraph(start + pos, piece))
                pos += piece.length + 1
            }
        }
        return paragraphs
    }
}
