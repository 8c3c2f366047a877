/*
 * Holds the note screen's paging, loading and edit-mode flags together with note and notebook
 * lists and their selections, and maps this state into a NoteUiState with identical fields.
 */
package app.me.sync

data class NoteState(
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
) {
    /**
     * Copies all fifteen fields one-to-one by name; list references are passed through rather than
     * copied, so both objects share the same list instances, and any new field must also be added
     * here.
     */
    fun toUiState(): NoteUiState = NoteUiState(
        selectIndex = selectIndex,
        index = index,
        currentPage = currentPage,
        request = request,
        requestFinish = requestFinish,
        loading = loading,
        refreshing = refreshing,
        delete = delete,
        loadMore = loadMore,
        loadMoreBook = loadMoreBook,
        noteList = noteList,
        noteBookList = noteBookList,
        isEdit = isEdit,
        selectedNoteList = selectedNoteList,
        selectedNoteBookList = selectedNoteBookList,
    )
}
