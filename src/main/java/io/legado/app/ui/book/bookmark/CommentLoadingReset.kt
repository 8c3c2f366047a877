/*
 * Posts false to the view model's comments live data, which is allowed from any thread.
 */
package io.legado.app.ui.book.bookmark

private suspend fun CommentLoadingReset(model: CommentViewModel) {
    model.comments.postValue(false)
}
