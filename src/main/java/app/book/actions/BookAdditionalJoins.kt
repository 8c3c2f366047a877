package app.book.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import app.book.archive.BookAdditionalUiState
import app.book.archive.bookAdditionalLoadJob
import cn.belvolix.data.Book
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

/** A listed book's id: bookIdStr, else the numeric bookId. */
val Book.id: String get() = bookIdStr ?: bookId.orEmpty()

/**
 * The additional-books list as BookAdditionalScreen shows it: [listState]'s books in the
 * pull-to-refresh column ([BookAdditionalContent]), ended by [padding]. A tap opens the book's
 * preview ([onItemClick]), its archive ([onAction]) or its link ([onSelect]), as BookEventHandler
 * picks; the state holds no refreshing flag, so the indicator stays off.
 */
@Composable
fun BookAdditionalContent(
    viewModel: BookAdditionalViewModel,
    listState: BookAdditionalUiState,
    padding: Dp,
    onItemClick: OpenPreviewAction,
    onAction: (String) -> Unit,
    onSelect: (String) -> Unit,
    modifier: Modifier,
    bookId: String,
) {
    val state = rememberUpdatedState(listState)
    @Suppress("UNCHECKED_CAST")
    BookAdditionalContent(modifier, viewModel, bookId, state, onItemClick, onAction as (Any?) -> Unit,
        onSelect as (Any?) -> Unit, 0, padding.value)(false, false, false, currentComposer, 0)
}
