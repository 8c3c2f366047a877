package io.legado.app.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.LruCache
import android.util.Size
import io.legado.app.data.entities.Book
import io.legado.app.help.book.BookHelp
import io.legado.app.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The reader's decoded pictures, by their src, within an eighth of the heap. */
object BitmapCache {
    val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /** The same cache, as the image columns name it (keyed by the image file's path). */
    val bitmapLruCache get() = cache

    private val placeholderBitmap by lazy {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
    }

    /** What an image that is missing or can't be decoded shows: a plain grey square. */
    fun placeholder(): Bitmap = placeholderBitmap

    /** The pixel size of the book's downloaded picture [src]; 0 x 0 when it isn't there. */
    fun getImageSize(book: Book, src: String): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(BookHelp.getImageFile(book, src).absolutePath, options)
        return Size(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /** The book's picture [src], decoded once and then kept in the cache. */
    suspend fun loadBitmap(book: Book, src: String): Bitmap? = withContext(Dispatchers.IO) {
        val path = BookHelp.getImageFile(book, src).absolutePath
        cache.get(path)?.takeIf { !it.isRecycled }
            ?: BitmapUtils.decodeBitmap(path, 0, 0)?.also { cache.put(path, it) }
    }
}
