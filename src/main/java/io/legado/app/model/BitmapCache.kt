package io.legado.app.model

import android.graphics.Bitmap
import android.util.LruCache

/** The reader's decoded pictures, by their src, within an eighth of the heap. */
object BitmapCache {
    val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }
}
