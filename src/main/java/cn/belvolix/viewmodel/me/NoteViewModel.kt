/*
 * Holds the note screen's NoteState in a MutableStateFlow and publishes it as a derived state
 * through toUiState. Each action first writes one field of uiState. Where needed, it then launches
 * a helper from app.me.sync in viewModelScope and hands it this model along with the arguments.
 * refresh and loadMore call different helpers, each with a size of 20. retryLoad re-raises the
 * request flags before delegating to loadMore.
 */
package cn.belvolix.viewmodel.me

import app.book.impl.BookInterfaceImpl
import app.me.sync.collectNoteIds
import app.me.sync.loadNotesAction
import app.me.sync.loadStaticNotesAction
import app.me.sync.NoteState
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
import javax.inject.Inject
import app.me.sync.ToggleBookNotesSuspend
import kotlinx.coroutines.CoroutineScope

@HiltViewModel
class NoteViewModel @Inject constructor(
    val apiService: BookInterfaceImpl
) : ViewModel() {
    /**
     * request, loadMore and loadMoreBook start true; every other flag starts false.
     */
    val uiState = MutableStateFlow(
        NoteState(
            selectIndex = 0,
            index = 1,
            currentPage = 1,
            request = true,
            requestFinish = false,
            loading = false,
            refreshing = false,
            delete = false,
            loadMore = true,
            loadMoreBook = true,
            noteList = null,
            noteBookList = null,
            isEdit = false,
            selectedNoteList = null,
            selectedNoteBookList = null,
        )
    )
    /**
     * Eager sharing starts collecting at construction, and the initial value comes from the
     * starting NoteState, so state.value is usable before any subscriber appears.
     */
    val state = uiState
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = uiState.value.toUiState()
        )

    /**
     * The lists are cast unchecked to List<BookNotes>? and List<BookNote>?, so callers must pass
     * those element types; a wrong element type fails only when collectNoteIds reads it.
     */
    fun loadNotes(all: Boolean = false, noteList: List<Any>? = null, noteBookList: List<Any>? = null, activity: Context) {
        // delete is set before the coroutine launches, so observers see the batch running without
        // delay.
        uiState.update {
            it.copy(
                delete = true
            )
        }
        viewModelScope.launch {
            collectNoteIds(
                noteList as List<BookNotes>?,
                noteBookList as List<BookNote>?,
                this@NoteViewModel,
                all,
                activity
            )
        }
    }

    /**
     * The show-all choice is stored in the isEdit field.
     */
    fun setShowAll(showAll: Boolean) {
        uiState.update {
            it.copy(
                isEdit = showAll
            )
        }
    }

    fun setPage(page: Int) {
        // The page choice goes into selectIndex; currentPage and index are left untouched.
        uiState.update {
            it.copy(
                selectIndex = page
            )
        }
    }

    fun refresh() {
        uiState.update {
            it.copy(index = 1)
        }
        viewModelScope.launch {
            loadNotesAction(
                this@NoteViewModel,
                20
            )
        }
    }

    fun loadMore() {
        // refresh resets index while loadMore resets currentPage; the two counters are separate
        // fields.
        uiState.update {
            it.copy(currentPage = 1)
        }
        viewModelScope.launch {
            loadStaticNotesAction(
                this@NoteViewModel,
                20
            )
        }
    }

    /** Ticks one note in or out of the selection (the list's edit mode). */
    fun editNote(notes: BookNotes) {
        // The value from ToggleBookNotesSuspend, called with null as its third argument, is cast
        // to a coroutine block and used as the launched coroutine's body.
        viewModelScope.launch(block = ToggleBookNotesSuspend(this, notes, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * request is raised and requestFinish cleared first, then the same path as loadMore runs.
     */
    fun retryLoad() {
        uiState.update {
            it.copy(request = true, requestFinish = false)
        }
        loadMore()
    }
}
