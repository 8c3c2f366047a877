package io.legado.app.ui.book.bookmark

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.BookComment

/**
 * Holds the comment list for observers and has no loading logic of its own.
 */
class CommentViewModel(application: Application) : BaseViewModel(application){
    val loading = MutableLiveData<Boolean>()

    /** The loading flag, under the name the comment tasks post it by. */
    val comments get() = loading

    /** The replies to a note (to one comment of it when [parentCommentId] is given). */
    suspend fun loadCommentListCoroutine(noteId: String, parentCommentId: String?): List<BookComment> =
        CommentListLoadTask(this, noteId, parentCommentId ?: "")

    /** Sends a reply, then hands back the replies as they stand. */
    suspend fun submitBookCommentTask(
        content: String,
        noteId: String,
        parentCommentId: String?,
        rootCommentId: String?,
        type: String
    ): List<BookComment> {
        submitCommentCoroutine(content, noteId, parentCommentId, rootCommentId, type)
        return loadCommentListCoroutine(noteId, parentCommentId)
    }

    /** The deleted comment, or nothing when the server refused. */
    suspend fun deleteCommentResult(comment: BookComment): List<BookComment> =
        if (DeleteCommentResult(comment)) listOf(comment) else emptyList()
}
