/*
 * Mirrors NoteState field for field and is built by NoteState.toUiState; nullable lists pass
 * through unchanged, so readers must handle null note, notebook and selection lists.
 */
package app.me.sync

data class NoteUiState(
    val selectIndex: Int,
    val index: Int,
    val currentPage: Int,
    val request: Boolean,
    val requestFinish: Boolean,
    val loading: Boolean,
    val refreshing: Boolean,
    val delete: Boolean,
    val loadMore: Boolean,
    val loadMoreBook: Boolean,
    val noteList: List<Any>?,
    val noteBookList: List<Any>?,
    val isEdit: Boolean,
    val selectedNoteList: List<Any>?,
    val selectedNoteBookList: List<Any>?,
)
