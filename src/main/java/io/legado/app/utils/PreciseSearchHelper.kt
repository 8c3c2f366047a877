package io.legado.app.utils

import io.legado.app.ui.book.read.page.entities.TextParagraph

/** Finds a query in a chapter by the positions its laid-out text has. */
object PreciseSearchHelper {

    /** The chapter body as it is laid out: each non-blank paragraph indented and ended by a newline. */
    fun buildChapterContentText(content: String): String =
        content.lines().filter { it.isNotBlank() }.joinToString("") { "　　" + it.trim() + "\n" }

    /** Chapter positions of every occurrence of [query] in [paragraph]. */
    fun findMatchesInParagraph(paragraph: TextParagraph, query: String): List<Int> {
        if (query.isEmpty()) return emptyList()
        val matches = arrayListOf<Int>()
        var i = paragraph.text.indexOf(query)
        while (i >= 0) {
            matches.add(paragraph.chapterPosition + i)
            i = paragraph.text.indexOf(query, i + query.length)
        }
        return matches
    }
}
