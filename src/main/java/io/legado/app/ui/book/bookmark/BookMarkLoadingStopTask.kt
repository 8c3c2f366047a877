/*
 * Resets the bookmark view model's save result by posting false to it.
 */
package io.legado.app.ui.book.bookmark

val BookMarkLoadingStopTask = { viewModel: BookMarkViewModel ->
    viewModel.bookmarkSaveResult.postValue(false)
}
