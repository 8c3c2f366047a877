/*
 * Maps an image source to its book file path and, when the cache knows the image size, sizes the
 * view to match it.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.help.book.BookHelp
import io.legado.app.model.BitmapCache
import io.legado.app.model.ReadBook
import io.legado.app.ui.widget.image.GlideImageView

/**
 * 解析图片文件并设置宽高.
 */
private suspend fun BookImageResolver(
    src: String,
    view: GlideImageView
): String {
    val book = ReadBook.book!!
    val file = BookHelp.getBookFile(book, src)
    val book2 = ReadBook.book!!
    val size = BitmapCache.getImageSize(book2, src)
    // Zero or negative sizes leave the view's layout untouched.
    if (size.width > 0 && size.height > 0) {
        view.layoutParams.width = size.width
        view.layoutParams.height = size.height
    }
    return file.path
}
