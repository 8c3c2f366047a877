/*
 * Renders an end-of-chapter block with buy, share and collect buttons, and answers hit tests on
 * them. At construction, the init block inflates a layout and sets its icons and labels from the
 * book's purchase, favorite and price fields. It then sizes the layout to the column's width and
 * height, paints it into a bitmap, and records each button's horizontal span relative to that
 * bitmap. draw paints the bitmap at start, or a plain text version when there is no bitmap. The
 * isIn methods shift x by start before testing those spans, updateBookStatus rebuilds everything,
 * and release frees the bitmap.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.legado.app.R
import io.legado.app.data.entities.Book
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.utils.ColorUtils
import io.legado.app.utils.dpToPx
import annotations.Keep

@Keep
class ChapterEndMarkColumn(
    override var start: Float,
    override var end: Float,
    // 外部指定高度（单位：像素）
    val height: Float = 180f.dpToPx(),
    private val context: Context,
    private val book: Book
) : TextColumn2 {

    /**
     * Null until createViewBitmap succeeds, and null again after release; draw then falls back to
     * drawSimple.
     */
    private var viewBitmap: Bitmap? = null
    // 记录直购按钮在图片中的位置，相对图片坐标系
    private var buyButtonBounds: RectF? = null
    // 记录收藏按钮在图片中的位置，相对图片坐标系
    private var collectButtonBounds: RectF? = null
    // 记录分享按钮在图片中的位置，相对图片坐标系
    private var shareButtonBounds: RectF? = null

    override var textLine: TextLine = TextLine.emptyTextLine

    /**
     * Runs after the fields above are initialized, because Kotlin runs initializers and init
     * blocks in textual order; moving those fields below this block would reset the values that
     * createViewBitmap stores.
     */
    init {
        createViewBitmap()
    }

    /**
     * 计算按钮在图片中的位置
     */
    private fun calculateButtonBounds(view: View, buyButtonVisible: Boolean) {
        // createViewBitmap has already measured and laid out the view, so the immediate call
        // normally sees real container sizes, and the posted call repeats the same work later. Any
        // exception leaves the bounds as they were.
        try {
            // 布局完成后再计算一次
            view.post {
                calculateButtonBoundsInternal(view, buyButtonVisible)
            }
            // 立即计算一次（可能不准确，但总比没有好）
            calculateButtonBoundsInternal(view, buyButtonVisible)
        } catch (_: Exception) {}
    }

    private fun calculateButtonBoundsInternal(view: View, buyButtonVisible: Boolean) {
        try {
            // The full column width, used only by the equal-split estimate below.
            val width = end - start

            // 获取shareContainer和collectContainer（ConstraintLayout，用于获取left/right）
            val shareContainer = view.findViewById<ConstraintLayout>(R.id.shareContainer)
            val collectContainer = view.findViewById<ConstraintLayout>(R.id.collectContainer)

            // 检查View是否已经measure和layout
            if (shareContainer != null && collectContainer != null &&
                shareContainer.width > 0 && shareContainer.height > 0 &&
                collectContainer.width > 0 && collectContainer.height > 0) {
                // 使用View的实际位置，更准确
                if (buyButtonVisible) {
                    val buyContainer = view.findViewById<ConstraintLayout>(R.id.buyContainer)
                    if (buyContainer != null && buyContainer.width > 0) {
                        // Spans the container's left to right from layout, and the full block
                        // height vertically. If the container has zero width, buyButtonBounds
                        // keeps its previous value.
                        buyButtonBounds = RectF(
                            buyContainer.left.toFloat(),
                            0f,
                            buyContainer.right.toFloat(),
                            height
                        )
                    }
                } else {
                    buyButtonBounds = null
                }

            shareButtonBounds = RectF(
                shareContainer.left.toFloat(),
                0f,
                shareContainer.right.toFloat(),
                height
            )
                collectButtonBounds = RectF(
                    collectContainer.left.toFloat(),
                    0f,
                    collectContainer.right.toFloat(),
                    height
                )
            } else {
                // 尚未布局时按宽度等分估算
                if (buyButtonVisible) {
                    // For example, a width of 300 gives buy 0 to 100, share 100 to 200 and collect
                    // 200 to 300. The last edge uses width itself, so no gap is left at the right.
                    val buttonWidth = width / 3f
                    buyButtonBounds = RectF(0f, 0f, buttonWidth, height)
                    shareButtonBounds = RectF(buttonWidth, 0f, 2f * buttonWidth, height)
                    collectButtonBounds = RectF(2f * buttonWidth, 0f, width, height)
                } else {
                    // Without the buy button, a width of 300 splits into share 0 to 150 and
                    // collect 150 to 300.
                    val buttonWidth = width / 2f
                    buyButtonBounds = null
                    shareButtonBounds = RectF(0f, 0f, buttonWidth, height)
                    collectButtonBounds = RectF(buttonWidth, 0f, width, height)
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Fallback drawing with Paint objects built on every call. It draws a rounded background in
     * the reading text color at 10% alpha, a centered title with its baseline 40dp from the top,
     * and three labels on a baseline 40dp above the bottom. It draws no icons and shows all three
     * labels even when price is 0.
     */
    private fun drawSimple(canvas: Canvas) {
        val width = end - start
        val cornerRadius = 6f.dpToPx()

        val bgPaint = Paint().apply {
            isAntiAlias = true
            color = ColorUtils.adjustAlpha(ReadBookConfig.textColor, 0.1f)
            style = Paint.Style.FILL
        }
        val bg = RectF(start, 0f, end, height)
        canvas.drawRoundRect(bg, cornerRadius, cornerRadius, bgPaint)

        val titlePaint = Paint().apply {
            isAntiAlias = true
            color = ReadBookConfig.textColor
            textSize = 16f.dpToPx()
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText("觉得文章不错？", start + width/2, 40f.dpToPx(), titlePaint)

        val buttonPaint = Paint().apply {
            isAntiAlias = true
            color = ColorUtils.adjustAlpha(ReadBookConfig.textColor, 0.7f)
            textSize = 12f.dpToPx()
            textAlign = Paint.Align.CENTER
        }

        val buttonY = height - 40f.dpToPx()
        // Labels sit at one, two and three quarters of the width. For start 0 and width 400 that
        // gives x = 100, 200 and 300, with each label centered there.
        val quarterWidth = width / 4f

        // 动态显示按钮文字
        val buyText = if (book.isPurchased == 1) "已购买" else "购买文章"
        val collectText = if (book.favoriteStatus == 1) "已收藏" else "收藏"

        canvas.drawText(buyText, start + quarterWidth, buttonY, buttonPaint)
        canvas.drawText("分享", start + width/2, buttonY, buttonPaint)
        canvas.drawText(collectText, end - quarterWidth, buttonY, buttonPaint)
    }

    /**
     * 递归查找VIEW中的第一个LinearLayout
     */
    private fun findLinearLayoutRecursively(parent: ViewGroup): LinearLayout? {
        // Depth-first search in child index order. The parent itself is not tested, and a
        // LinearLayout is returned before its own children are searched, because it matches the
        // first branch.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when (child) {
                is LinearLayout -> return child
                is ViewGroup -> {
                    val result = findLinearLayoutRecursively(child)
                    if (result != null) return result
                }

                else -> {}
            }
        }
        // Returns null when no descendant is a LinearLayout, including when the parent has no
        // children.
        return null
    }

    /**
     * 绘制章节结束标记
     */
    override fun draw(view: ContentTextView, canvas: Canvas) {
        // 绘制ViewBitmap（包含按钮）
        if (viewBitmap != null) {
            // The bitmap is drawn at x = start and y = 0, so its coordinates equal the hit-test
            // coordinates minus start.
            canvas.drawBitmap(viewBitmap!!, start, 0f, null)
        } else {
            drawSimple(canvas)
        }
    }

    /**
     * 检查点击位置是否在直购按钮区域内
     */
    fun isInBuyButton(x: Float, y: Float): Boolean {
        // 如果已购买，按钮为"已购买"，不可点击
        if (book.isPurchased == 1) {
            // A purchased book rejects the tap even though the button area is still drawn.
            return false
        }
        // 先检查x, y是否在块级区域，再检查是否在按钮内
        if (!isInChapterEndMark(x, y))
            return false

        // Bounds are relative to the bitmap, whose left edge is at start; for example, start 20
        // and x 70 give localX 50. If createViewBitmap never reached calculateButtonBounds, the
        // bounds are null and this returns false.
        val localX = x - start
        return buyButtonBounds?.contains(localX, y) == true
    }

    /**
     * 判断点击是否在章节结束标记范围内
     * 直接使用传入的start/end占用行宽
     */
    fun isInChapterEndMark(x: Float, y: Float): Boolean {
        // Edges are inclusive. y is compared against 0, so callers pass y relative to the block's
        // top, where draw places it.
        return x >= start && x <= end && y >= 0f && y <= height
    }

    /**
     * 检查点击位置是否在收藏按钮区域内
     */
    fun isInCollectButton(x: Float, y: Float): Boolean {
        // Unlike the buy check, this ignores favoriteStatus, so an already collected book still
        // reports hits.
        if (!isInChapterEndMark(x, y)) return false

        val localX = x - start
        return collectButtonBounds?.contains(localX, y) == true
    }

    /**
     * 检查点击位置是否在分享按钮区域内
     */
    fun isInShareButton(x: Float, y: Float): Boolean {
        if (!isInChapterEndMark(x, y)) return false

        val localX = x - start
        return shareButtonBounds?.contains(localX, y) == true
    }

    /**
     * 创建View Bitmap，包含所有按钮信息
     */
    private fun createViewBitmap() {
        try {
            // 加载View - 使用View类型而不是LinearLayout
            val view = LayoutInflater.from(context).inflate(R.layout.view_chapter_end_mark, null)

            // 设置购买按钮状态
            val imgBuy = view.findViewById<ImageView>(R.id.imgBuy)
            val tvBuy = view.findViewById<TextView>(R.id.tvBuy)
            // Icon and label choices test isPurchased == 1 and favoriteStatus == 1; any other
            // value shows the not-bought or not-collected state.
            imgBuy?.setImageResource(
                if (book.isPurchased == 1) R.drawable.ic_had_buy else R.drawable.ic_buy_book
            )
            tvBuy?.text = if (book.isPurchased == 1) "已购买" else "购买文章"

            // 设置收藏按钮状态
            val imgCollect = view.findViewById<ImageView>(R.id.imgCollect)
            val tvCollect = view.findViewById<TextView>(R.id.tvCollect)
            imgCollect?.setImageResource(
                if (book.favoriteStatus == 1) R.drawable.ic_collect_select else R.drawable.ic_collect
            )
            tvCollect?.text = if (book.favoriteStatus == 1) "已收藏" else "收藏"

            // 根据book.price是否大于0决定是否显示购买按钮
            val showBuyButton = book.price > 0

            // 根据是否显示购买按钮来控制ConstraintLayout的显示/隐藏
            // ConstraintLayout会根据可见性自动调整约束
            val buyContainer = view.findViewById<ConstraintLayout>(R.id.buyContainer)

            // GONE removes the buy container from layout. calculateButtonBounds receives the same
            // flag, so its buy bounds become null.
            buyContainer?.visibility = if (showBuyButton) View.VISIBLE else View.GONE

            // 宽度使用EXACTLY模式，按提供的行宽进行布局
            val width = (end - start).toInt()
            // 支持所有类型的高度，使用EXACTLY模式让View根据提供尺寸进行布局
            val height = this@ChapterEndMarkColumn.height.toInt()

            // 确保尺寸有效
            if (width <= 0 || height <= 0) {
                // Returning here leaves viewBitmap and the bounds as they were, so a first build
                // draws through drawSimple and reports no hits.
                return
            }
            // 测量并布局
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            view.measure(widthSpec, heightSpec)
            // Layout must run before drawing and before calculateButtonBounds reads container
            // widths, which stay 0 until layout.
            view.layout(0, 0, width, height)

            // 内存不足时放弃创建Bitmap
            try {
                // ARGB_8888 uses 4 bytes per pixel, so 1000 by 500 takes 2,000,000 bytes. On
                // OutOfMemoryError the method returns without computing bounds.
                viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(viewBitmap!!)
                view.draw(canvas)
            } catch (_: OutOfMemoryError) {
                return
            }

            // 计算按钮位置
            calculateButtonBounds(view, showBuyButton)
        } catch (_: Exception) {}
    }

    /**
     * 释放所有Bitmap资源
     */
    fun release() {
        // After this, draw falls back to drawSimple until updateBookStatus builds a new bitmap;
        // the stored hit bounds are kept.
        if (viewBitmap != null) {
            viewBitmap?.recycle()
            viewBitmap = null
        }
    }

    /**
     * 更新收藏/购买状态后，重新创建Bitmap
     */
    fun updateBookStatus() {
        // Rebuilds from the same Book instance, so its fields must be updated before this call.
        // Labels, layout, bitmap and bounds are all recomputed.
        createViewBitmap()
    }

}
