/*
 * Loads the comments under a parent comment of a note from WebDav and returns an empty list when
 * the call yields null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import io.legado.app.help.AppWebDav

suspend fun FetchCommentListTask(noteId: String, parentCommentId: String): List<BookComment> {
    return AppWebDav.commentList(
        noteId,
        parentCommentId
    ) ?: emptyList()
}
