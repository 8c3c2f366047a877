/*
 * Deletes a comment through WebDav and returns its Boolean outcome unchanged.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import io.legado.app.help.AppWebDav

internal suspend fun DeleteCommentTask(comment: BookComment): Boolean {
    return AppWebDav.deleteComment(comment)
}
