/*
 * Holds one snapshot of a list screen's paging flags, items, edit mode and selection.
 */
package app.favorites

data class EditUiState(
    val index: Int,
    val request: Boolean,
    val requestFinish: Boolean,
    val loading: Boolean,
    val refreshing: Boolean,
    val delete: Boolean,
    val loadMore: Boolean,
    val list: List<Any?>?,

    val isEdit: Boolean,
    val selected: List<Any?>?,

    val data: Any?,
)
