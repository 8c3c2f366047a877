/*
 * Turns one kind code into a no-argument callback for the note screen's refresh and load-more
 * hooks. The refresh kinds set the shared uiState to refreshing, clear requestFinish, then call
 * into NoteViewModel. The load-more kinds advance a page counter and set loading. They then
 * snapshot the current list and launch a coroutine on the model's viewModelScope with that
 * snapshot and the constant 20.
 */
package app.book.sync

import androidx.lifecycle.viewModelScope
import app.me.sync.LoadBookNotes
import app.me.sync.NoteClearCoroutine
import cn.belvolix.viewmodel.me.NoteViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 同步笔记页(笔记列表/笔记书籍列表)的下拉刷新与加载更多回调.
 */
class NoteActionLambda(
    private val model: NoteViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Only 0, 1 and 2 have their own branches, so kind 3 and any unknown value both run the
        // note-book load-more path.
        when (kind) {
            KIND_NOTE_REFRESH -> {
                model.uiState.update {
                    it.copy(requestFinish = false, refreshing = true)
                }
                model.refresh()
            }

            KIND_NOTE_LOAD_MORE -> {
                model.uiState.update {
                    it.copy(index = model.uiState.value.index + 1, loading = true)
                }
                val noteList = ArrayList<Any?>()
                // Throws NullPointerException if noteList is still null. The copy gives the
                // launched LoadBookNotes its own ArrayList rather than the instance held in state.
                noteList.addAll(model.uiState.value.noteList!!)
                model.viewModelScope.launch(block = LoadBookNotes(model, 20, noteList, null))
            }

            KIND_NOTE_BOOK_REFRESH -> {
                model.uiState.update {
                    it.copy(requestFinish = false, refreshing = true)
                }
                model.loadMore()
            }

            else -> {
                model.uiState.update {
                    it.copy(currentPage = model.uiState.value.currentPage + 1, loading = true)
                }
                val noteBookList = ArrayList<Any?>()
                // Same precondition as the notes branch: a null noteBookList throws here, before
                // any coroutine is launched.
                noteBookList.addAll(model.uiState.value.noteBookList!!)
                model.viewModelScope.launch(block = NoteClearCoroutine(model, 20, noteBookList, null))
            }
        }
    }

    companion object {
        const val KIND_NOTE_REFRESH = 0 // 刷新笔记
        const val KIND_NOTE_LOAD_MORE = 1 // 加载更多笔记
        const val KIND_NOTE_BOOK_REFRESH = 2 // 刷新笔记书籍
        const val KIND_NOTE_BOOK_LOAD_MORE = 3 // 加载更多笔记书籍
    }
}
