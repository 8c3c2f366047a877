package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import io.legado.app.help.AppWebDav

/**
 * Sends a reply to a note or to one of its comments; a missing id goes as an empty one.
 */
class ReplayCommentTask {

    suspend operator fun invoke(
        content: String,
        noteId: String,
        parentCommentId: String?,
        rootCommentId: String?,
        type: String
    ): BookComment =
        AppWebDav.replayComment(content, noteId, parentCommentId ?: "", rootCommentId ?: "", type)
            ?: throw Exception("回复失败")
}
