/*
 * Toggles the favorite status of the book held in the archive UI state, then sends broadcast 1
 * through InitManager with the host activity.
 */
package app.book.actions

import app.book.archive.BookArchiveUiState
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import host.HostActivity
import io.legado.app.InitManager
import state.ComposeState

internal class BookInfoUpdateAction(
    private val state: ComposeState,
    private val viewModel: BookArchiveViewModel,
    private val context: HostActivity
) : () -> Unit {
    override fun invoke() {
        // Without book info, neither the toggle nor the broadcast happens.
        val info = (state.value as BookArchiveUiState).bookInfo ?: return
        viewModel.toggleFavorite(info)
        InitManager.getInstance().sendBroadcast(context, 1)
    }
}
