/*
 * Hands the saved bookmark to an optional success callback, or the original bookmark when nothing
 * was saved.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark

fun BookMarkSuccessNotifier(
    bookMark: Bookmark,
    success: ((Bookmark) -> Unit)?,
    saved: Bookmark?
) {
    success?.invoke(saved ?: bookMark)
}
