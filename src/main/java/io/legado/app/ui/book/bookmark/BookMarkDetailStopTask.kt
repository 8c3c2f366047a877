/*
 * Clears the detail view model's loading flag by posting false.
 */
package io.legado.app.ui.book.bookmark

val BookMarkDetailStopTask = { viewModel: BookMarkDetailViewModel ->
    viewModel.isLoading.postValue(false)
}
