package io.legado.app.help.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File

/** Loads a picture by its path: a URL, a content/file URI, or a local file path. */
object ImageLoader {
    fun load(context: Context, path: String?): RequestBuilder<Drawable> {
        val request = Glide.with(context)
        // A path without a scheme is a file on the device; the rest Glide loads as they are.
        return if (path != null && !path.contains("://")) request.load(File(path)) else request.load(path)
    }
}
