/*
 * Posts the book to observers, then runs the load task in the view model's scope with success and
 * finally handlers attached.
 */
package io.legado.app.ui.book.read

import androidx.lifecycle.viewModelScope
import io.legado.app.data.entities.Book

suspend fun LoadBookInfoCoroutine(viewModel: ReadBookLoadingViewModel, book: Book) {
    viewModel.bookData.postValue(book)
    viewModel.execute(viewModel.viewModelScope) { LoadBookTask(book) }
        .onSuccess { LoadBookSuccess(it) }
        .onFinally { LoadBookFinished(viewModel) }
}
