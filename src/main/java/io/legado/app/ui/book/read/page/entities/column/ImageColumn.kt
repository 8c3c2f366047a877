/*
 * Draws an image for a page line from the file that BookHelp resolves for the current book and
 * src. The bitmap comes from the shared LRU cache, keyed by absolute path, and is decoded at
 * column width and line height on a miss. The placeholder is used when the file is missing or
 * decoding fails. The bitmap is then drawn into a rectangle whose y runs from 0 at the line top,
 * with an optional border.
 */
package io.legado.app.ui.book.read.page.entities.column

import strings.StringUtils2

import android.graphics.Canvas
import android.graphics.RectF

import io.legado.app.R
import io.legado.app.exception.NoStackTraceException
import io.legado.app.help.book.BookHelp
import io.legado.app.model.BitmapCache
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.utils.BitmapUtils
import io.legado.app.utils.dpToPx
import io.legado.app.utils.toastOnUi

import android.support.v4.media.session.b_2

import annotations.Keep

/**
 * 图片列实体
 */
@Keep
@Suppress("unused")
data class ImageColumn(
    override var start: Float,
    override var end: Float,
    var src: String
) : TextColumn2 {

    override var textLine: TextLine = TextLine.emptyTextLine
    var isDrawRect = false

    override fun draw(view: ContentTextView, canvas: Canvas) {
        val book = ReadBook.book ?: return
        val lineHeight = textLine.lineBottom - textLine.lineTop
        val width = (end - start).toInt()
        // A blank src while useReplaceRule is on turns that flag off and shows a toast; drawing
        // continues anyway.
        if (book.useReplaceRule && StringUtils2.isBlank(src)) {
            book.useReplaceRule = false
            b_2.F().toastOnUi(R.string.error_image_url_empty)
        }
        val file = BookHelp.getImage(book, src)
        val bitmap = if (!file.exists()) {
            BitmapCache.placeholder()
        } else {
            val absolutePath = file.absolutePath
            val cache = BitmapCache.bitmapLruCache
            // 已回收的缓存图片需移除后重新解码
            var cached = cache.get(absolutePath)
            // A recycled bitmap cannot be drawn, so it is evicted and decoded again.
            if (cached != null && cached.isRecycled) {
                cache.remove(absolutePath)
                cached = null
            }
            cached ?: run {
                val result = kotlin.runCatching {
                    // A null decode result is thrown as an exception, so runCatching handles it
                    // like any other failure.
                    val decoded = BitmapUtils.decodeBitmap(file.absolutePath, width, lineHeight.toInt())
                        ?: throw NoStackTraceException(b_2.F().getString(R.string.error_decode_bitmap))
                    cache.put(file.absolutePath, decoded)
                    decoded
                }
                if (result.exceptionOrNull() != null) {
                    // A failed decode caches the placeholder under this path, so later draws take
                    // it from the cache and do not decode again.
                    BitmapCache.bitmapLruCache.put(file.absolutePath, BitmapCache.placeholder())
                }
                result.getOrDefault(BitmapCache.placeholder())
            }
        }
        // Full-image lines stretch the bitmap to the column and the line height. Other lines keep
        // the aspect ratio and center it: a 200 px column with a 400x300 bitmap gives height 150,
        // and with lineHeight 100 the top is -25.
        val destRect = if (textLine.isImage) {
            RectF(start, 0f, end, lineHeight)
        } else {
            // A zero-width bitmap would divide by zero, so the line height is used instead.
            val height = if (bitmap.width > 0) {
                (end - start) / bitmap.width * bitmap.height
            } else {
                lineHeight
            }
            val top = (lineHeight - height) / 2
            RectF(start, top, end, top + height)
        }

        val drawRect: RectF? = if (isDrawRect) {
            // The border repeats the destination rectangle, inset by 1 dp on every side.
            val border = 1f.dpToPx()
            if (textLine.isImage) {
                RectF(
                    start + border,
                    0f + border,
                    end - border,
                    lineHeight - border
                )
            } else {
                val height = if (bitmap.width > 0) {
                    (end - start) / bitmap.width * bitmap.height
                } else {
                    lineHeight
                }
                val top = (lineHeight - height) / 2
                RectF(
                    start + border,
                    top + border,
                    end - border,
                    top + height - border
                )
            }
        } else {
            null
        }

        // Drawing errors are caught and shown as a toast instead of being thrown.
        kotlin.runCatching {
            canvas.drawBitmap(bitmap, null, destRect, view.imagePaint)
            if (isDrawRect && drawRect != null) {
                canvas.drawRect(drawRect, view.imageBorderPaint)
            }
        }.onFailure {
            b_2.F().toastOnUi(it.localizedMessage)
        }
    }
}
