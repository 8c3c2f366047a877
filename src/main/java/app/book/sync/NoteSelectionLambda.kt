/*
 * Confirm callback for the note screen's bottom actions. By kind, it takes all note books, the
 * selected note books or the selected notes from the current state. It hands that list with the
 * activity to NoteViewModel.loadNotes and then sets dialogVisible to true. A null or empty list
 * does nothing, so no dialog opens.
 */
package app.book.sync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.me.sync.NoteUiState
import cn.belvolix.viewmodel.me.NoteViewModel

/**
 * 同步笔记页底部操作栏的确认回调: 列表非空时交给 NoteViewModel 处理并显示对话框.
 */
class NoteSelectionLambda(
    private val model: NoteViewModel,
    private val activity: e.n_2,
    private val state: State<NoteUiState>,
    private val dialogVisible: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            KIND_CLEAR_NOTE_BOOKS -> {
                // The list is read from state.value at click time, not at construction, so it
                // reflects the latest selection.
                if (!state.value.noteBookList.isNullOrEmpty()) {
                    // all = true is passed only here, for clearing the whole note-book list. The
                    // other branches leave it at its default.
                    model.loadNotes(
                        all = true,
                        noteBookList = state.value.noteBookList,
                        activity = activity
                    )
                    // The dialog flag is set after loadNotes returns and only on this non-empty
                    // path.
                    dialogVisible.value = true
                }
            }

            KIND_SELECTED_NOTE_BOOKS -> {
                if (!state.value.selectedNoteBookList.isNullOrEmpty()) {
                    model.loadNotes(
                        noteBookList = state.value.selectedNoteBookList,
                        activity = activity
                    )
                    dialogVisible.value = true
                }
            }

            else -> {
                // Kind 2 and any unknown kind act on selectedNoteList.
                if (!state.value.selectedNoteList.isNullOrEmpty()) {
                    model.loadNotes(
                        noteList = state.value.selectedNoteList,
                        activity = activity
                    )
                    dialogVisible.value = true
                }
            }
        }
    }

    companion object {
        const val KIND_CLEAR_NOTE_BOOKS = 0 // 全部笔记书籍
        const val KIND_SELECTED_NOTE_BOOKS = 1 // 选中的笔记书籍
        const val KIND_SELECTED_NOTES = 2 // 选中的笔记
    }
}
