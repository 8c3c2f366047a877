/*
 * Posts true to the comments live data first, then deletes the comment on the IO dispatcher and
 * returns the Boolean result of that delete.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentViewModel.DeleteCommentResult(comment: BookComment): Boolean {
    this@DeleteCommentResult.comments.postValue(true)
    return withContext(Dispatchers.IO) {
        DeleteCommentTask(comment)
    }
}
