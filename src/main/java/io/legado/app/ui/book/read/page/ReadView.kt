package io.legado.app.ui.book.read.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.book.read.page.provider.ChapterProvider

/**
 * The reading area. A tap on the left third turns back, on the right third forward, in the
 * middle it calls onCenterClick (the menu). A size change lays the book out again.
 */
class ReadView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val curPage = PageView(context)
    var onCenterClick: (() -> Unit)? = null
    /** Told of each tap first; true when it took the tap (a marked passage under it). */
    var onTextClick: ((Float, Float) -> Boolean)? = null

    init {
        addView(curPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0 && (w != ChapterProvider.viewWidth || h != ChapterProvider.viewHeight)) {
            ChapterProvider.upViewSize(w, h)
            if (ReadBook.book != null) ReadBook.loadContent()
        }
    }

    /** Shows the current page of ReadBook. */
    fun upContent() {
        curPage.setContent(ReadBook.curTextChapter?.getPage(ReadBook.durPageIndex), ReadBook.msg)
    }

    /** Turns one page; false at either end of the book. */
    fun fillPage(direction: PageDirection): Boolean = when (direction) {
        PageDirection.NEXT -> ReadBook.moveToNextPage()
        PageDirection.PREV -> ReadBook.moveToPrevPage()
        PageDirection.NONE -> false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && onTextClick?.invoke(event.x, event.y) != true) {
            when {
                event.x < width / 3f -> fillPage(PageDirection.PREV)
                event.x > width * 2 / 3f -> fillPage(PageDirection.NEXT)
                else -> onCenterClick?.invoke()
            }
        }
        return true
    }

    companion object {
        /** Posted view updates (ReadViewRunnable): the current page shown again, or redrawn. */
        @JvmStatic
        fun runPendingUpdate(view: ReadView) = view.upContent()

        @JvmStatic
        fun runPendingRefresh(view: ReadView) = view.curPage.contentTextView.invalidate()
    }
}
