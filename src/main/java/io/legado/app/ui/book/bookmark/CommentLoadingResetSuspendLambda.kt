/*
 * Suspend block that posts false to the comment view model's comments LiveData; postValue lets it
 * run off the main thread.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

internal class CommentLoadingResetSuspendLambda(private val commentViewModel: CommentViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        commentViewModel.comments.postValue(false)
    }
}
