/*
 * Posts false to the loading live data, undoing the true that LikeBookmarkTask posts.
 */
package io.legado.app.ui.book.bookmark

private suspend fun MarkLoadingReset(model: MarkViewModel) {
    model.loading.postValue(false)
}
