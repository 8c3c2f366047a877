/*
 * Invokes the optional callback with the loaded comments, substituting an empty list for null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment

private suspend fun CommentListSuccess(
    success: ((List<BookComment>) -> Unit)?,
    list: List<BookComment>?
) {
    success?.invoke(list ?: emptyList())
}
