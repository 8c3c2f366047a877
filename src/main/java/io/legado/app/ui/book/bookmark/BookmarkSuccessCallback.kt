/*
 * Hands the optional callback the returned bookmark, or the original one when the result is null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark

private suspend fun BookmarkSuccessCallback(
    bookMark: Bookmark,
    success: ((Bookmark) -> Unit)?,
    it: Bookmark?
) {
    success?.invoke(it ?: bookMark)
}
