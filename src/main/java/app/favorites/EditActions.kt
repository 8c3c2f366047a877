package app.favorites

import kotlinx.coroutines.flow.update

// The edit mode of a selectable list: switching it, and ticking or unticking one item.

/** Switches edit mode; leaving it clears the selection. */
fun FavoritesViewModel.setEdit(edit: Boolean) {
    uiState.update { it.copy(isEdit = edit, selected = if (edit) it.selected else null) }
}

/** Adds item to the selection, or takes it out when already selected; an emptied selection becomes null. */
fun FavoritesViewModel.toggleSelected(item: Any?) {
    uiState.update { state ->
        val selected = state.selected.orEmpty()
        val next = if (item in selected) selected - item else selected + item
        state.copy(selected = next.ifEmpty { null })
    }
}
