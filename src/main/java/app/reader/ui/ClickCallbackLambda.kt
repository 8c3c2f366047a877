/*
 * Click callback that passes items to onClick and then leaves edit mode. A self of 0 passes the
 * selected items, and any other value passes the whole list; a null collection becomes an empty
 * list.
 */
package app.reader.ui

import app.favorites.EditUiState
import app.favorites.FavoritesViewModel

class ClickCallbackLambda(
    private val onClick: (List<*>) -> Unit,
    private val editUiState: EditUiState,
    private val favoritesViewModel: FavoritesViewModel,
    private val self: Int
) : () -> Unit {
    override fun invoke() {
        when (self) {
            0 -> {
                onClick(editUiState.selected.orEmpty())
                favoritesViewModel.setEdit(false)
            }
            else -> {
                onClick(editUiState.list.orEmpty())
                favoritesViewModel.setEdit(false)
            }
        }
    }
}
