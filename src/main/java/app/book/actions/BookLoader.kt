package app.book.actions

import androidx.lifecycle.viewModelScope
import app.book.archive.BookArchiveUiState
import app.book.archive.launchBookArchive
import app.book.archive.SyncBookProgress
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import kotlinx.coroutines.launch
import state.ComposeState

/**
 * The state passed in must hold a BookArchiveUiState, because load casts its value and throws
 * otherwise.
 */
internal class BookLoader(
    private val viewModel: BookArchiveViewModel,
    private val bookId: String,
    private val state: ComposeState
) {
    fun load() {
        // The archive is only requested while no book info is held yet; the second job always runs.
        if ((state.value as BookArchiveUiState).bookInfo == null) viewModel.viewModelScope.launch { viewModel.launchBookArchive(bookId) }
        viewModel.viewModelScope.launch { SyncBookProgress(viewModel, bookId).sync() }
    }
}
