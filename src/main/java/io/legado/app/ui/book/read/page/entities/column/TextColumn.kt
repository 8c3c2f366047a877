/*
 * Draws one character of a reading-page line and keeps that character's selection state and
 * underline ranges. draw picks a shared paint from TextPaints by the owning TextLine's style and
 * sets its colour for read-aloud or normal text. It draws the character at the line's baseline and
 * overlays a selection rectangle when selected. It then draws one underline for each lineTriple
 * entry whose second flag is set. The owning TextLine should be assigned before the first draw,
 * because lineY is cached from it on first use and the selected setter invalidates it. All y
 * values are relative to the line's top.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.support.v4.media.session.b_2
import io.legado.app.help.config.AppConfig
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.theme.ThemeColors
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.provider.TextPaints
import io.legado.app.utils.SystemUtils
import io.legado.app.utils.getPrefInt

@j.a_2
data class TextColumn(
    override var start: Float,
    override var end: Float,
    val charData: String,
) : TextColumn2 {

    /**
     * Starts as TextLine.emptyTextLine; draw, lineY and the selected setter all read whichever
     * line is set here.
     */
    override var textLine: TextLine = TextLine.emptyTextLine

    //是否选择
    var selected: Boolean = false
        set(value) {
            // Invalidates the owning line only on a real change, so assigning the same value again
            // triggers no redraw.
            if (field != value) {
                textLine.invalidate()
            }
            field = value
        }

    /**
     * For each entry, first picks textLinePaint (true) or textOtherLinePaint (false), second
     * decides whether the underline is drawn, and third is the start and end character index; null
     * or empty draws nothing.
     */
    var lineTriple: List<Triple<Boolean, Boolean, Pair<Int, Int>>>? = null

    /**
     * Two dp converted to pixels and computed once; the underline sits two of these below the
     * baseline.
     */
    private val offsetHeight: Float by lazy { SystemUtils.dip2px(2f).toFloat() }
    /**
     * Baseline offset from the line top, computed once on first access from the textLine set at
     * that moment.
     */
    private val lineY by lazy { textLine.lineBase - textLine.lineTop }

    @SuppressLint("NewApi")
    override fun draw(view: ContentTextView, canvas: Canvas) {
        // The blockquote branches change the one shared blockquote paint in place, so
        // isFakeBoldText is set again on every draw; only blockquote_normal and blockquote_cite
        // turn it off, and unlisted styles use the body paint.
        val textPaint = when (textLine.style) {
            "h1" -> TextPaints.h1
            "h2" -> TextPaints.h2
            "h3" -> TextPaints.h3
            "blockquote_left" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_right" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_centered" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_blockindent" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_indent" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_normal" -> TextPaints.blockquote.apply { isFakeBoldText = false }
            "blockquote_bold" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_noindent" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote_cite" -> TextPaints.blockquote.apply { isFakeBoldText = false }
            "blockquote_cite_bold" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "blockquote" -> TextPaints.blockquote.apply { isFakeBoldText = true }
            "figcaption" -> TextPaints.figcaption
            else -> TextPaints.body
        }

        // Read-aloud lines use the theme's read-aloud colour instead of the configured text
        // colour.
        val textColor = if (textLine.isReadAloud) {
            ThemeColors.readAloudColor
        } else {
            ReadBookConfig.textColor
        }
        
        // Only update the color when it differs
        if (textPaint.color != textColor) {
            textPaint.color = textColor
        }
        
        // Drawn at x = start and y = lineY, which is the baseline measured from the line top.
        canvas.drawText(
            charData, start, lineY,
            textPaint
        )
        if (selected) {
            // Covers this column's width over the full line height; styleSelect 3 uses the black
            // selection paint and any other value uses the white one.
            canvas.drawRect(
                start, 0f, end, textLine.run { lineBottom - lineTop },
                if (ReadBookConfig.styleSelect==3){
                    view.selectedBlackBackgroundPaint
                }else {
                    view.selectedWhiteBackgroundPaint
                }
            )
        }
        
        lineTriple?.let {
            if (it.isNotEmpty()) {
                it.forEach { t ->
                    if (t.second) {
                        // A lineWidth of 0 is treated as 18, and the width is (w - 11) / 17 * 4 +
                        // 2, so 11 gives 2, 18 gives about 3.65 and 28 gives 6.
                        val strokeWidth = ((if (AppConfig.lineWidth() == 0) 18 else AppConfig.lineWidth()) - 11) / 17.0f * 4 + 2.0f

                        val paint = if (t.first) view.textLinePaint else view.textOtherLinePaint
                        paint.strokeWidth = strokeWidth
                        b_2.F().getPrefInt("system_typefaces")
                        val y = lineY + 2 * offsetHeight // 下划线向下偏移
                        // This is the line's mean character width, so underline positions assume
                        // evenly spaced characters.
                        val tw = (textLine.lineEnd - textLine.lineStart) / textLine.charSize // 获取每个字的宽度

                        val indexPot: Pair<Int, Int> = t.third

                        val choosePaint = if (t.first) view.textLinePaint else view.textOtherLinePaint
                        val pathY = y
                        val drawStartX: Float
                        val drawEndX: Float

                        // 根据文本样式计算起止X坐标，-1 只在非标题样式中表示行首或行尾
                        when (textLine.style) {
                            "h1", "h2", "h3" -> {
                                // 标题样式
                                drawStartX = textLine.lineStart + indexPot.first * tw
                                // The end index is inclusive, which is why one character width is
                                // added past it; headings use the indices as they are, with no -1
                                // handling.
                                drawEndX = textLine.lineStart + (indexPot.second + 1) * tw
                            }
                            else -> {
                                // Here -1 stands for the line edge: with lineStart 10, tw 20 and
                                // indices (2, 4), the underline runs from 50 to 110, while (-1,
                                // -1) spans lineStart to lineEnd.
                                drawEndX = if (indexPot.second == -1) textLine.lineEnd else (indexPot.second + 1) * tw + textLine.lineStart
                                drawStartX = if (indexPot.first == -1) textLine.lineStart else indexPot.first * tw + textLine.lineStart
                            }
                        }

                        // A horizontal line at pathY, drawn with the paint whose stroke width was
                        // just set.
                        canvas.drawLine(drawStartX, pathY, drawEndX, pathY, choosePaint)
                    }
                }
            }
        }
    }

}
