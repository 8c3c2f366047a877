/*
 * Posts true to the comment view model's comments data, then loads the comment list for a note and
 * parent comment on the IO dispatcher.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommentListLoadTask(
    viewModel: CommentViewModel,
    noteId: String,
    parentCommentId: String
): List<BookComment> {
    viewModel.comments.postValue(true)
    return withContext(Dispatchers.IO) {
        FetchCommentListTask(noteId, parentCommentId)
    }
}
