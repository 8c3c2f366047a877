package app.book.actions

import androidx.lifecycle.viewModelScope
import app.book.archive.bookAdditionalLoadJob
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import kotlinx.coroutines.launch
import request.LoadingState

// What the additional-books screen (BookAdditionalScreens, BookAdditionalContent) names under its own names.

/** A listed book's preview: BookActionHandler kind 4 opens the reader on the book id. */
typealias OpenPreviewAction = BookActionHandler

/** Loads the book's additional books again (the request BookAdditionalLoader starts), in viewModelScope. */
fun BookAdditionalViewModel.loadAdditional(bookId: String) {
    viewModelScope.launch { bookAdditionalLoadJob(LoadingState, this@loadAdditional, bookId) }
}
