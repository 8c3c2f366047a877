package io.legado.app.ui.book.read

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import io.legado.app.lib.theme.view.ThemeSeekBar
import io.legado.app.model.ReadBook
import android.app.Activity

/**
 * The reader's menu over the page: the title bar and the page seek bar. Shown and hidden by a tap on the middle.
 */
class ReadMenu(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tvTitle = TextView(context).apply {
        setBackgroundColor(Color.WHITE)
        setTextColor(Color.parseColor("#FF333333"))
        gravity = Gravity.CENTER_VERTICAL
        textSize = 16f
        setPadding(32, 24, 32, 24)
    }

    /** The current chapter's pages, the current one marked. */
    val pageSeekBar = ThemeSeekBar(context).apply { setBackgroundColor(Color.WHITE) }

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // Above the favourite/download row (48dp) the activity shows with the menu.
        addView(pageSeekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            bottomMargin = (48 * resources.displayMetrics.density).toInt()
        })
    }

    /** Marks page [index] of the current chapter on the seek bar. */
    fun setSeekPage(index: Int) {
        pageSeekBar.max = maxOf(ReadBook.totalPageSize - 1, 0)
        SeekBarProgressSetter(pageSeekBar)(index)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /** The activity the menu is shown in (the reader). */
    fun activityOf(): Activity = context as Activity

    companion object {
        @JvmStatic
        fun host(menu: ReadMenu): Activity = menu.activityOf()
    }
}
