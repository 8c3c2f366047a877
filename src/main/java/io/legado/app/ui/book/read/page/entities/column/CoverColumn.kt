/*
 * Draws a book cover page: the book's second category name, title, author, a vertical accent line
 * and the intro, stacked and centered vertically. Paints and colors are fixed when the column is
 * constructed, using the style selected at that moment. Each draw copies the current book's name
 * and intro into fields and then calls initializeLayoutIfNeeded. That call builds the layouts and
 * coordinates only on the first draw, so later draws reuse what the first text and screen size
 * produced.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import android.support.v4.media.session.b_2

import cn.belvolix.base.R

import audio.StaticLayoutBuilderHelper

import io.legado.app.help.config.ReadBookConfig
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.utils.SystemUtils

import fonts.FontLoader

import annotations.Keep

/**
 * 封面列实体
 */
@Keep
@Suppress("unused", "MemberVisibilityCanBePrivate")
data class CoverColumn(
    override var start: Float,
    override var end: Float
) : TextColumn2 {

    override var textLine: TextLine = TextLine.emptyTextLine

    // 预加载字体
    private val scBold = FontLoader.loadTypeface(b_2.F(), R.font.noto_sans_sc_bold)
    private val scMedium = FontLoader.loadTypeface(b_2.F(), R.font.noto_sans_sc_medium)

    // 预计算颜色
    private val redColor = Color.parseColor(if (ReadBookConfig.styleSelect == 3) "#FF1744" else "#C30D23")
    /**
     * When styleSelect is 3, the title, author and intro use the configured reading text color;
     * other styles use a fixed color.
     */
    private val textColor = if (ReadBookConfig.styleSelect == 3) ReadBookConfig.textColor else Color.parseColor("#4D4E4C")

    private val paintSubtitle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = redColor
        textSize = SystemUtils.dip2px(12f).toFloat()
        typeface = scBold
    }

    private val paintTitle = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = SystemUtils.dip2px(26f).toFloat()
        typeface = scBold
    }

    private val paintAuthor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = SystemUtils.dip2px(12f).toFloat()
        typeface = scBold
    }

    private val paintBodyText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = SystemUtils.dip2px(16f).toFloat()
        typeface = scMedium
    }

    private val paintRedLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = redColor
        // Stroke width is 3 dp converted to pixels with the display density.
        strokeWidth = 3f * b_2.F().resources.displayMetrics.density
    }

    private var titleText: String = ""
    private var bodyText: String = ""

    // 预计算布局属性
    private var redLineX = 0f
    private var unifiedLeftMargin = 0f
    private var bodyTextX = 0f

    // 预计算基础文字布局
    private lateinit var titleStaticLayout: StaticLayout
    private lateinit var bodyStaticLayout: StaticLayout

    // 预计算基础属性
    private var subtitleY = 0f
    private var titleY = 0f
    private var authorY = 0f
    private var bodyTextY = 0f
    private var bodyTextHeight = 0f
    private var isLayoutInitialized = false

    /**
     * Runs once per instance; after the flag is set, later calls return at once even if the text
     * or size changed.
     */
    private fun initializeLayoutIfNeeded(width: Int, height: Int) {
        if (isLayoutInitialized) return

        val density = b_2.F().resources.displayMetrics.density

        // At density 2, redLineX is 52 px and unifiedLeftMargin is 48 px, so the subtitle, title
        // and author start 2 dp left of the line; bodyTextX is 38 + 48 = 86 px.
        redLineX = 26 * density
        unifiedLeftMargin = redLineX - 2 * density
        bodyTextX = 19 * density + unifiedLeftMargin
        // Integer math: a 1080 px wide screen gives the intro 1080 * 298 / 360 = 894 px, and at
        // density 2 the title gets 1080 - 96 = 984 px.
        val bodyTextMaxWidth = width * 298 / 360
        val titleMaxWidth = width - (unifiedLeftMargin * 2).toInt()

        // 预计算文字布局
        titleStaticLayout = StaticLayoutBuilderHelper.withLineSpacing(
            StaticLayoutBuilderHelper.withIncludePad(
                StaticLayoutBuilderHelper
                    .obtain(titleText, titleText.length, paintTitle, titleMaxWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            )
        ).build()

        bodyStaticLayout = StaticLayoutBuilderHelper.withLineSpacing(
            StaticLayoutBuilderHelper.withTextDirection(
                StaticLayoutBuilderHelper
                    .obtain(bodyText, bodyText.length, paintBodyText, bodyTextMaxWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            )
        ).build()

        // 预计算垂直位置
        val titleHeight = titleStaticLayout.height
        val bodyHeight = bodyStaticLayout.height
        val spacing1 = 10 * density
        val spacing2 = 30 * density
        val spacing3 = 40 * density
        // At density 2, with a 100 px title and a 300 px intro, the total is 100 + 20 + 60 + 80 +
        // 80 + 300 = 640. On a 2000 px screen, startY is then (2000 - 640) / 2 = 680.
        val totalContentHeight = titleHeight + spacing1 + spacing2 + spacing3 + spacing3 + bodyHeight
        val startY = (height - totalContentHeight) / 2f

        subtitleY = startY
        titleY = startY + spacing1
        // Continuing the example: subtitleY 680, titleY 700, authorY 860, bodyTextY 940. The
        // subtitle and author values are drawText baselines, while titleY and bodyTextY are layout
        // top edges.
        authorY = titleY + spacing2 + titleStaticLayout.height
        bodyTextY = authorY + spacing3
        bodyTextHeight = bodyStaticLayout.height.toFloat()

        isLayoutInitialized = true
    }

    override fun draw(view: ContentTextView, canvas: Canvas) {
        // With no current book, nothing is drawn and the layouts stay unbuilt.
        val book = ReadBook.book ?: return
        titleText = book.name
        bodyText = book.intro ?: ""

        // Sizes come from the whole screen, not from this column's start and end.
        val screenWidth = SystemUtils.screenWidthPx
        val screenHeight = SystemUtils.screenHeightPx

        initializeLayoutIfNeeded(screenWidth, screenHeight)

        if (!this::titleStaticLayout.isInitialized || !this::bodyStaticLayout.isInitialized) {
            return
        }

        // 绘制子标题
        canvas.drawText(book.secondCategoryName, unifiedLeftMargin, subtitleY, paintSubtitle)

        // 绘制标题，主标题位置单独计算
        canvas.save()
        // StaticLayout draws from the canvas origin, so the canvas is shifted to the title's
        // corner and restored afterwards.
        canvas.translate(unifiedLeftMargin, titleY)
        titleStaticLayout.draw(canvas)
        canvas.restore()

        // 绘制作者签名
        canvas.drawText(book.author, unifiedLeftMargin, authorY, paintAuthor)

        // 绘制红色竖线
        canvas.drawLine(redLineX, bodyTextY, redLineX, bodyTextY + bodyTextHeight, paintRedLine)

        // 绘制简介
        canvas.save()

        // The intro sits right of the accent line, which spans exactly the intro layout's height.
        canvas.translate(bodyTextX, bodyTextY)
        bodyStaticLayout.draw(canvas)

        canvas.restore()
    }
}
