package io.legado.app.model.localBook

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.book.BookHelp
import io.legado.app.help.txtTocRulesLazy
import java.io.InputStream

/**
 * A txt book split into chapters by a table-of-contents rule: each line matching the rule starts
 * a chapter, the text before the first match is kept as a preface when it is not blank.
 */
object LocalBookUtils {

    /** Used when no rule of txtTocRule.json matches the text. */
    private val defaultTocRule =
        Regex("""^[ \t　]*第[0-9零一二三四五六七八九十百千万两]+[章节回卷集部篇][^\n]{0,30}$""", RegexOption.MULTILINE)

    /** bookUrl to its chapters' (title, text), from the last read of the file. */
    private val cache = hashMapOf<String, List<Pair<String, String>>>()

    fun openInputStream(book: Book): InputStream = BookHelp.getBookFile(book).inputStream()

    fun getChapterList(book: Book): List<BookChapter> {
        val text = openInputStream(book).use { String(it.readBytes()) }
        // the first rule of txtTocRule.json that fits the text cuts it, else the default rule
        val parts = split(text, txtTocRulesLazy.value.map { Regex(it.rule, RegexOption.MULTILINE) }.firstOrNull { it.containsMatchIn(text) } ?: defaultTocRule)
        cache[book.bookUrl] = parts
        return parts.mapIndexed { i, part ->
            BookChapter(url = "${book.bookUrl}#$i", title = part.first, bookUrl = book.bookUrl, index = i, pageIndex = i)
        }
    }

    fun getContent(book: Book, chapter: BookChapter): String? {
        val parts = cache[book.bookUrl] ?: getChapterList(book).let { cache[book.bookUrl] }
        return parts?.getOrNull(chapter.index)?.second
    }

    /** The text cut at the rule's matches into (title, text) pairs. */
    fun split(text: String, rule: Regex = defaultTocRule): List<Pair<String, String>> {
        val matches = rule.findAll(text).toList()
        if (matches.isEmpty()) return listOf("正文" to text.trim())
        val parts = arrayListOf<Pair<String, String>>()
        val preface = text.substring(0, matches.first().range.first)
        if (preface.isNotBlank()) parts.add("前言" to preface.trim())
        matches.forEachIndexed { i, m ->
            val end = matches.getOrNull(i + 1)?.range?.first ?: text.length
            parts.add(m.value.trim() to text.substring(m.range.last + 1, end).trim('\n', '\r'))
        }
        return parts
    }
}
