/*
 * Clears the mark view model's loading flag by posting false.
 */
package io.legado.app.ui.book.bookmark

val MarkViewModelStopTask = { viewModel: MarkViewModel ->
    viewModel.loading.postValue(false)
}
