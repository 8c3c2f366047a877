package discover

import androidx.lifecycle.viewModelScope
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.discover.DiscoverViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The discover screen's two calls on its view model: the first page of discovery books, and the
// favourite toggle of a card (the compiled card callback: refresh on, flip favoriteStatus, collect).

/** Loads the discovery books (request is on while the call runs); result code A00000 fills the list. */
fun DiscoverViewModel.loadBooks() {
    viewModelScope.launch {
        _uiState.update { it.copy(request = true) }
        val data = try {
            repository.api.getDiscoveryBooks(20, null).body()
        } catch (e: Exception) {
            null
        }
        _uiState.update {
            if (data?.resultCode == "A00000") it.copy(request = false, list = data.data.orEmpty()) else it.copy(request = false)
        }
    }
}

/** Flips the book's favourite status and sends it; [collect] stores the book at [index]. */
fun DiscoverViewModel.selectBook(book: Book, index: Int) {
    _uiState.update { it.copy(refresh = true) }
    book.favoriteStatus = if (book.favoriteStatus == 0) 1 else 0
    collect(book, index)
}
