package io.legado.app.ui.book.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.entities.TextPage

/**
 * One page on screen: the text, and a footer with the chapter title and the page number.
 */
class PageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val contentTextView = ContentTextView(context)
    val tvFooter = TextView(context).apply { textSize = 12f }

    init {
        addView(contentTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tvFooter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        upStyle()
    }

    fun upStyle() {
        setBackgroundColor(ReadBookConfig.bgColor)
        tvFooter.setTextColor(ReadBookConfig.textColor)
    }

    /** Shows page, or msg instead when there is no page (loading, errors). */
    fun setContent(page: TextPage?, msg: String? = null) {
        if (page == null) {
            contentTextView.setContent(TextPage(text = msg ?: ""))
            tvFooter.text = msg ?: ""
            return
        }
        contentTextView.setContent(page)
        tvFooter.text = "${page.title}  ${page.index + 1}/${page.pageSize}"
    }

    companion object {
        /** Posted page updates (PageViewRunnable): each shows [page] on [view]. */
        @JvmStatic
        fun showPage(page: TextPage?, view: PageView) = view.setContent(page)

        @JvmStatic
        fun updatePage(view: PageView, page: TextPage?) = view.setContent(page)

        @JvmStatic
        fun refreshPage(view: PageView, page: TextPage?) = view.setContent(page)
    }
}
