/*
 * Starts the loading job for one book id in the view model's scope, but only while the observed
 * state has no book list yet.
 */
package app.book.actions

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.book.archive.BookAdditionalState
import app.book.archive.bookAdditionalLoadJob
import request.LoadingState
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import kotlinx.coroutines.launch

public class BookAdditionalLoader(private val viewModel: BookAdditionalViewModel, private val bookId: String, private val bookState: State<BookAdditionalState>) {
    fun load() {
        // only request the additional data while nothing has been loaded yet
        if (this.bookState.value.bookList == null) {
            // Each call made before bookList arrives launches another job, and viewModelScope
            // cancels them when the view model is cleared.
            this.viewModel.viewModelScope.launch { bookAdditionalLoadJob(LoadingState, viewModel, bookId) }
        }
        return
    }
}
