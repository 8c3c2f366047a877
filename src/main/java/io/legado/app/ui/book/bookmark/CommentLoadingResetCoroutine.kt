/*
 * Posts false to the comments LiveData; postValue works off the main thread and delivers the value
 * to observers later.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

class CommentLoadingResetCoroutine(
    private val model: CommentViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.comments.postValue(false)
    }
}
