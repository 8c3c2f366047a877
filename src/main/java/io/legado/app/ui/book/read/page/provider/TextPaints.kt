/*
 * Sets the page paints in place, so anyone holding body or h1 sees new sizes once upPaints runs
 * again after a ReadBookConfig change; it also runs on first use.
 */
package io.legado.app.ui.book.read.page.provider

import android.graphics.Typeface
import android.text.TextPaint
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.utils.SystemUtils

/**
 * The shared paints of the page text, sized from ReadBookConfig (sp).
 */
object TextPaints {
    val body = TextPaint()
    val h1 = TextPaint()
    val h2 = TextPaint()
    val h3 = TextPaint()
    val blockquote = TextPaint()
    val figcaption = TextPaint()

    init {
        upPaints()
    }

    fun upPaints() {
        val size = ReadBookConfig.textSize.toFloat()
        paint(body, size, false)
        paint(h1, ReadBookConfig.titleSize.toFloat(), true)
        // Headings scale the body size: at 18 sp, h2 is 20.7, h3 18.9 and figcaption 15.3, while
        // h1 takes titleSize.
        paint(h2, size * 1.15f, true)
        paint(h3, size * 1.05f, true)
        paint(blockquote, size, false)
        paint(figcaption, size * 0.85f, false)
    }

    private fun paint(p: TextPaint, sp: Float, bold: Boolean) {
        p.isAntiAlias = true
        p.color = ReadBookConfig.textColor
        p.textSize = SystemUtils.dip2px(sp).toFloat()
        p.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
