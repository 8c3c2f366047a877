package cn.belvolix.viewmodel.me

import app.book.impl.BookInterfaceImpl
import app.me.sync.CollectNoteIdsCoroutine
import app.me.sync.LoadNotesAction
import app.me.sync.LoadStaticNotesAction
import app.me.sync.NoteState
import app.ui.ContextHost
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoteViewModel(
    val apiService: BookInterfaceImpl
) : ViewModel() {
    /**
     * Only isBookLoading and isNoteLoading start true; every other loading flag starts false.
     */
    val state = MutableStateFlow(
        NoteState(
            currentPage = 0,
            totalPages = 1,
            totalItems = 1,
            hasNextPage = true,
            isLoadingMore = false,
            isRefreshing = false,
            isLoading = false,
            isInitialLoading = false,
            isBookLoading = true,
            isNoteLoading = true,
            loadingPage = null,
            error = null,
            request = false,
            noteIds = null,
            bookIds = null,
        )
    )
    /**
     * Eager sharing keeps uiState mapped from the moment the view model exists. Its first value is
     * built from the current state, so readers never wait for an emission.
     */
    val uiState = state
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = state.value.toUiState()
        )

    fun loadNotes(useStatic: Boolean = false, noteIds: List<String>? = null, bookIds: List<String>? = null, context: ContextHost) {
        // isInitialLoading is set before the coroutine launches, so observers see it without
        // delay.
        state.update {
            it.copy(
                isInitialLoading = true
            )
        }
        viewModelScope.launch {
            CollectNoteIdsCoroutine(
                bookIds,
                noteIds,
                this@NoteViewModel,
                useStatic,
                context
            ).run()
        }
    }

    /**
     * The show-all choice is stored in the request field.
     */
    fun setShowAll(showAll: Boolean) {
        state.update {
            it.copy(
                request = showAll
            )
        }
    }

    fun setPage(page: Int) {
        state.update {
            it.copy(
                currentPage = page
            )
        }
    }

    fun refresh() {
        state.update {
            it.copy(totalPages = 1)
        }
        viewModelScope.launch {
            LoadNotesAction(
                this@NoteViewModel,
                20
            ).run()
        }
    }

    fun loadMore() {
        state.update {
            it.copy(totalItems = 1)
        }
        viewModelScope.launch {
            LoadStaticNotesAction(
                this@NoteViewModel,
                20
            ).run()
        }
    }

    /**
     * hasNextPage and isLoadingMore are reset first, then the same path as loadMore runs.
     */
    fun retryLoad() {
        state.update {
            it.copy(hasNextPage = true, isLoadingMore = false)
        }
        loadMore()
    }
}
