/*
 * Builds a new ImageAdapter for the bookmark activity on each call.
 */
package io.legado.app.ui.book.bookmark

class ImageAdapterFactory(private val activity: BookMarkActivity) : Function0<ImageAdapter> {
    override fun invoke(): ImageAdapter {
        return ImageAdapter(activity)
    }
}
