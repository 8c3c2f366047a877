/*
 * Turns a chapter's raw text into a TextChapter whose pages hold positioned lines and columns,
 * ready for ContentTextView to draw. upViewSize has to run before getTextChapter, because every
 * width, the page bottom and the cover size come from the stored view size; ReadView calls it on a
 * size change and then reloads. Inside getTextChapter, the local breakIfFull shares y, pos, page
 * and pageText with the paragraph loop, so each line's top and each new page's chapterPosition
 * follow from those running values.
 */
package io.legado.app.ui.book.read.page.provider

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.config.AppConfig
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.entities.column.ChapterEndMarkColumn
import io.legado.app.ui.book.read.page.entities.column.CoverColumn
import io.legado.app.ui.book.read.page.entities.column.TextColumn
import io.legado.app.utils.SystemUtils
import splitties.init.appCtx

/**
 * Lays a chapter out into pages: the title, then each paragraph indented, lines broken by
 * StaticLayout, one TextColumn per character. A page takes lines until the next would pass the
 * bottom padding. Character positions count the title and a line break after each paragraph.
 * The book's first chapter opens with its cover (a page of one CoverColumn, at position -1, before
 * the text's 0); the last ends with the ChapterEndMarkColumn, on its last page where it fits.
 */
object ChapterProvider {
    /**
     * Size from the last upViewSize call, 0 until the first one; paddings are subtracted from it
     * on every read.
     */
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set

    val paddingLeft get() = SystemUtils.dip2px(ReadBookConfig.paddingLeft.toFloat())
    val paddingTop get() = SystemUtils.dip2px(ReadBookConfig.paddingTop.toFloat())
    /**
     * Recomputed from ReadBookConfig on each access, so padding changes show up at the next
     * layout; a 1080 px view with 48 px side paddings gives 984.
     */
    val visibleWidth get() = viewWidth - paddingLeft - SystemUtils.dip2px(ReadBookConfig.paddingRight.toFloat())
    val visibleBottom get() = viewHeight - SystemUtils.dip2px(ReadBookConfig.paddingBottom.toFloat())

    fun upViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun getTextChapter(chapter: BookChapter, content: String, chaptersSize: Int): TextChapter {
        val pages = arrayListOf<TextPage>()
        // The cover page comes first, with index 0 and chapterPosition -1; it holds one full-view
        // line carrying a CoverColumn, so the text pages of chapter 0 start at index 1.
        if (chapter.index == 0) pages.add(TextPage(chapterIndex = 0, chapterSize = chaptersSize, title = chapter.title, chapterPosition = -1).apply {
            lines.add(TextLine(lineBottom = viewHeight.toFloat(), lineEnd = viewWidth.toFloat()).apply { addColumn(CoverColumn(0f, viewWidth.toFloat())) })
        })
        var page = TextPage(index = pages.size, chapterIndex = chapter.index, chapterSize = chaptersSize, title = chapter.title)
        val pageText = StringBuilder()
        var y = paddingTop.toFloat()
        var pos = 0
        /** Starts a new page when a line of [height] would pass the bottom padding. */
        fun breakIfFull(height: Float) {
            // With visibleBottom 1800, y 1760 and a 50 px line, 1810 passes the bottom and a new
            // page starts; an empty page always takes its first line, even when that line is
            // taller than the page.
            if (y + height <= visibleBottom || page.lines.isEmpty()) return
            page.text = pageText.toString()
            pages.add(page)
            // pos already counts the title and one character per paragraph break, so this page's
            // chapterPosition matches getParagraphs' offsets.
            page = TextPage(index = pages.size, chapterIndex = chapter.index, chapterSize = chaptersSize,
                title = chapter.title, chapterPosition = pos)
            pageText.clear()
            y = paddingTop.toFloat()
        }
        val paragraphGap = if (AppConfig.getSpaceLevel() == 1) SystemUtils.dip2px(12f) else SystemUtils.dip2px(4f)
        // The title is paragraph one; blank lines are dropped, and every other line is trimmed and
        // prefixed with two full-width spaces, which count toward positions.
        val paragraphs = listOf(chapter.title to true) +
            content.lines().filter { it.isNotBlank() }.map { "　　" + it.trim() to false }
        for ((text, isTitle) in paragraphs) {
            val paint = if (isTitle) TextPaints.h1 else TextPaints.body
            // The width is kept at least 1, so a zero view size, or paddings wider than the view,
            // still build a layout.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, visibleWidth.coerceAtLeast(1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, ReadBookConfig.lineSpacingExtra)
                .setIncludePad(false)
                .build()
            for (i in 0 until layout.lineCount) {
                // This height includes the lineSpacingExtra multiplier, so page fitting and y
                // advance by the spaced height.
                val height = (layout.getLineBottom(i) - layout.getLineTop(i)).toFloat()
                breakIfFull(height)
                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)
                val lineText = text.substring(start, end)
                val line = TextLine(
                    text = lineText,
                    lineTop = y,
                    lineBase = y + layout.getLineBaseline(i) - layout.getLineTop(i),
                    lineBottom = y + height,
                    lineStart = paddingLeft.toFloat(),
                    lineEnd = paddingLeft + layout.getLineWidth(i),
                    isTitle = isTitle,
                    style = if (isTitle) "h1" else "",
                )
                addColumns(line, lineText, paint)
                page.lines.add(line)
                pageText.append(lineText)
                pos += lineText.length
                y += height
            }
            // The paragraph break counts as one character in text and pos, while paragraphGap only
            // moves y.
            pageText.append('\n')
            pos += 1
            y += paragraphGap
        }
        val book = ReadBook.book
        // The end mark appears only in the last chapter, and only while a book is open;
        // breakIfFull may place it alone on a new page with empty text.
        if (chapter.index == chaptersSize - 1 && book != null) {
            val right = (paddingLeft + visibleWidth).toFloat()
            val mark = ChapterEndMarkColumn(paddingLeft.toFloat(), right, context = appCtx, book = book)
            breakIfFull(mark.height)
            page.lines.add(TextLine(lineTop = y, lineBottom = y + mark.height, lineStart = paddingLeft.toFloat(), lineEnd = right).apply { addColumn(mark) })
        }
        page.text = pageText.toString()
        pages.add(page)
        // Every page gets the final count, because the count is known only once all pages exist.
        pages.forEach { it.pageSize = pages.size }
        return TextChapter(chapter, chapter.index, chapter.title, pages, chaptersSize)
    }

    /** One column per character, placed by the measured widths of the characters before it. */
    private fun addColumns(line: TextLine, text: String, paint: TextPaint) {
        // One width per character; for "ab" with widths 10 and 12 starting at x 48, the columns
        // span 48–58 and 58–70.
        val widths = FloatArray(text.length)
        paint.getTextWidths(text, widths)
        var x = line.lineStart
        text.forEachIndexed { i, c ->
            line.addColumn(TextColumn(x, x + widths[i], c.toString()))
            x += widths[i]
        }
    }
}
