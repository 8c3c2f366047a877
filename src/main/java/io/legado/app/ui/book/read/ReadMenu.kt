package io.legado.app.ui.book.read

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The reader's menu over the page: the title bar. Shown and hidden by a tap on the middle.
 */
class ReadMenu(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tvTitle = TextView(context).apply {
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.parseColor("#FF333333"))
        gravity = Gravity.CENTER_VERTICAL
        textSize = 16f
        setPadding(32, 24, 32, 24)
    }

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }
}
